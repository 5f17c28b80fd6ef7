/*
 * Holds one album's fields as a serializable model, keeping the created, start and end dates as
 * text in the MM/dd/yyyy hh:mma layout. Each date setter formats a Date into that text through
 * formatter, and each date getter turns the text back into a Date through parseDate, which also
 * accepts an older layout that contains GMT. Text that is empty or cannot be parsed comes back as
 * the current time, never as null.
 */
package com.cyvenor.mobile.android.api.model.syv;

import android.text.TextUtils;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class SYVAlbum implements Serializable {

    private static final long serialVersionUID = -3440931878862972304L;
    private String id;
    private String user;
    // Dates are in this format MM/dd/yyyy hh:mma
    private String created;
    private String title;
    private String startDate;
    private String endDate;
    private String note;
    private String location;
    private String destination;
    private SYVAlbumAsset coverAsset;
    private int coverImage;

    /**
     * hh is a 12-hour clock and a is the AM/PM marker, so 3:05 in the afternoon is written as
     * 03:05PM; Locale.US keeps the marker text fixed whatever the device language. The layout has
     * no seconds, so a Date stored through a setter and read back is cut to the whole minute.
     */
    private final SimpleDateFormat formatter = new SimpleDateFormat(
            "MM/dd/yyyy hh:mma", Locale.US);

    /**
     * Matches the layout produced by Date.toString(), with a 24-hour clock and a zone name.
     */
    private final SimpleDateFormat legacyFormatter = new SimpleDateFormat(
            "EEE MMM dd HH:mm:ss zzz yyyy", Locale.US);

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public Date getCreated() {
        return parseDate(created);

    }

    public void setCreated(Date created) {
        this.created = formatter.format(created);
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Date getStartDate() {
        return parseDate(startDate);
    }

    private Date parseDate(String date) {
        Date parsedDate = null;

        if (!TextUtils.isEmpty(date)) {
            // Legacy dates from the service carry a GMT zone name
            try {
                // The pattern is true for text that contains GMT anywhere, which routes it to
                // legacyFormatter; all other text goes to formatter.
                if (date.matches("^.*GMT.*$")) {
                    parsedDate = legacyFormatter.parse(date);
                } else {
                    parsedDate = formatter.parse(date);
                }
            } catch (ParseException e) {
                // A parse failure yields the current time instead of null, so callers cannot tell
                // bad text from a date that really is now.
                parsedDate = new Date();
            }
        } else {
            parsedDate = new Date();
        }

        return parsedDate;
    }

    public void setStartDate(Date startDate) {
        this.startDate = formatter.format(startDate);
    }

    public Date getEndDate() {
        return parseDate(endDate);
    }

    public void setEndDate(Date endDate) {
        this.endDate = formatter.format(endDate);
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public SYVAlbumAsset getCoverAsset() {
        return coverAsset;
    }

    public void setCoverAsset(SYVAlbumAsset coverAsset) {
        this.coverAsset = coverAsset;
    }

    public String getDestination() {
        return destination;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }

    public int getCoverImage() {
        return coverImage;
    }

    public void setCoverImage(int coverImage) {
        this.coverImage = coverImage;
    }

}
