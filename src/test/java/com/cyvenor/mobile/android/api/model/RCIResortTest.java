package com.cyvenor.mobile.android.api.model;

import android.os.Parcel;

import com.cyvenor.mobile.android.api.enums.RCIRelatedContentType;
import com.cyvenor.mobile.android.api.model.syv.SYVAlbum;
import com.cyvenor.mobile.android.models.PersistedResort;
import com.cyvenor.mobile.android.utils.Json;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class RCIResortTest {

    /** A favourite keeps the whole resort as JSON; what comes back must still feed the landing screen. */
    @Test
    public void favouriteKeepsTheResortThroughItsJson() {
        RCIResort reply = Json.fromJson("{\"resort_id\":\"1234\",\"name\":\"Palm Bay\",\"latitude\":\"25.76\",\"longitude\":\"-80.19\","
                + "\"assets\":[{\"className\":\"Resort\",\"atype\":\"I\",\"acount\":\"2\"}],"
                + "\"attractions\":[{\"title\":\"Zoo\",\"source\":\"factual\",\"link\":\"http://zoo.example\",\"created\":\"2018-01-02 10:00:00\"}],"
                + "\"events\":[{\"title\":\"Fair\",\"location\":\"Pier 3\"}]}", RCIResort.class);

        RCIResort kept = new PersistedResort(reply, true, false).getResort();

        assertEquals(-80.19, Double.parseDouble(kept.getLongitude()), 0.001);
        assertEquals("http://zoo.example", kept.getAttractions().get(0).getSourceLink());
        assertEquals(reply.getAttractions().get(0).getCreated(), kept.getAttractions().get(0).getCreated());
        assertEquals("Pier 3", kept.getEvents().get(0).getLocation());
        assertTrue(kept.getUnits().isEmpty() && kept.getExperiences().isEmpty());
        assertEquals(2, kept.getAssetsImagesUrls().size());
        assertTrue(kept.getAssetsImagesUrls().get(0).endsWith("1234I01L.jpg"));
    }

    /** Related-content rows of type attractions/thingstodo are read as attractions/events and listed as content. */
    @Test
    public void relatedContentRowsOfPlacesAreContent() {
        RCIRelatedContent content = (RCIRelatedContent) Json.fromJson(Json.parseObject(
                "{\"type\":\"related_content\",\"linkrows\":[{\"type\":\"thingstodo\",\"name\":\"Fair\",\"title\":\"Fair\",\"link\":\"http://fair.example\"},"
                        + "{\"type\":\"article\",\"name\":\"Beaches\",\"content\":\"<p>Sand</p>\"}]}"), RCIRelatedGenericContent.class);

        RCIExperienceContent first = content.getLinkRows().get(0);
        assertEquals("Fair", first.getName());
        assertEquals("http://fair.example", ((RCIEvent) first).getLink());
        assertEquals("<p>Sand</p>", ((RCIArticle) content.getLinkRows().get(1)).getContent());
    }

    /** Related content parcelled (as a saved screen state is) comes back with its type. */
    @Test
    public void relatedContentKeepsItsTypeThroughAParcel() {
        RCIRelatedContent content = (RCIRelatedContent) Json.fromJson(Json.parseObject("{\"type\":\"related_content\"}"), RCIRelatedGenericContent.class);
        Parcel parcel = Parcel.obtain();
        content.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        assertEquals(RCIRelatedContentType.RELATED_CONTENT, RCIRelatedContent.CREATOR.createFromParcel(parcel).getType());
    }

    /** An album date in the service's legacy form (Date's own 24-hour text) keeps its hour, noon included. */
    @Test
    public void albumLegacyDateKeepsTheNoonHour() {
        SYVAlbum album = Json.fromJson("{\"startDate\":\"Tue Mar 05 12:30:00 GMT 2019\"}", SYVAlbum.class);
        assertEquals(1551789000000L, album.getStartDate().getTime());
    }

    /** Under a Turkish locale (dotted and dotless i) the type names still read and write as the backend sends them. */
    @Test
    public void typeNamesReadAndWriteTheSameUnderATurkishLocale() {
        Locale device = Locale.getDefault();
        Locale.setDefault(new Locale("tr", "TR"));
        try {
            RCIRelatedContent content = (RCIRelatedContent) Json.fromJson(Json.parseObject(
                    "{\"type\":\"related_content\",\"linkrows\":[{\"type\":\"article\",\"name\":\"Beaches\"}]}"), RCIRelatedGenericContent.class);
            assertTrue(content.getLinkRows().get(0) instanceof RCIArticle);
            assertTrue(Json.toString(content), Json.toString(content).contains("\"type\":\"article\""));
        } finally {
            Locale.setDefault(device);
        }
    }
}
