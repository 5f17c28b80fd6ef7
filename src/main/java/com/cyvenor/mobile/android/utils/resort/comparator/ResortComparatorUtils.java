/*
 * Builds a resort comparison table. createCompareTableMatrix turns a list of resorts into an
 * ordered map: each key is a row label and each value holds one cell per resort. populateTable
 * then inflates each entry into a TableRow. The criteria rows come first, followed by on-site,
 * off-site and unit amenity sections, each opened by a header row with no cells. Amenity cells
 * read Y or N for each resort, and every non-header row is padded with placeholder cells up to
 * three columns when fewer than three resorts are given.
 */
package com.cyvenor.mobile.android.utils.resort.comparator;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TableRow;

import com.cyvenor.mobile.android.api.model.RCIResort;
import com.cyvenor.mobile.android.api.model.RCIResortAmenity;
import com.cyvenor.mobile.android.models.CompareModel;
import com.cyvenor.mobile.android.views.adapters.viewholders.BaseCompareViewHolder;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static com.cyvenor.mobile.android.utils.resort.comparator.AmenitiesType.OFF_SITE_AMENITIES;
import static com.cyvenor.mobile.android.utils.resort.comparator.AmenitiesType.ON_SITE_AMENITIES;
import static com.cyvenor.mobile.android.utils.resort.comparator.AmenitiesType.UNIT_AMENITIES;
import static com.cyvenor.mobile.android.utils.resort.comparator.CompareResortsCriteriaType.ALL_INCLUSIVE;
import static com.cyvenor.mobile.android.utils.resort.comparator.CompareResortsCriteriaType.CHECK_IN;
import static com.cyvenor.mobile.android.utils.resort.comparator.CompareResortsCriteriaType.MAKE_RESERVATION;
import static com.cyvenor.mobile.android.utils.resort.comparator.CompareResortsCriteriaType.RATING;
import static com.cyvenor.mobile.android.utils.resort.comparator.CompareResortsCriteriaType.RCI_AWARDS;
import static com.cyvenor.mobile.android.utils.resort.comparator.CompareResortsCriteriaType.REMOVE_RESORT;
import static com.cyvenor.mobile.android.utils.resort.comparator.CompareResortsCriteriaType.RESORT;
import static com.cyvenor.mobile.android.utils.resort.comparator.CompareViewType.VIEW_ADD_RESORT;
import static com.cyvenor.mobile.android.utils.resort.comparator.CompareViewType.VIEW_AMENITY_AVAILABLE;
import static com.cyvenor.mobile.android.utils.resort.comparator.CompareViewType.VIEW_AMENITY_CRITERIA;
import static com.cyvenor.mobile.android.utils.resort.comparator.CompareViewType.VIEW_CHECK_IN;
import static com.cyvenor.mobile.android.utils.resort.comparator.CompareViewType.VIEW_HEADER;

public class ResortComparatorUtils {

	private static final String TAG = "ResortComparatorUtils";
	private static final String YES = "Y";
	private static final String NO = "N";
	private static final String EMPTY_TEXT = "";
	/**
	 * Column count that addEmptyViews pads each row up to; with more resorts no padding is added
	 * and rows grow longer.
	 */
	private static final int MAX_RESORTS_TO_COMPARE = 3;

	private Context mContext;

	public ResortComparatorUtils(Context context) {
		this.mContext = context;
	}

	public void populateTable(TableLayout tableLayout, List<RCIResort> resorts){
		tableLayout.removeAllViews();

		LayoutInflater inflater = LayoutInflater.from(mContext);
		Map<CompareModel, List<CompareModel>> tableMatrix = createCompareTableMatrix(resorts);
		// Add row
		for (Map.Entry<CompareModel, List<CompareModel>> entry : tableMatrix.entrySet()) {
			TableRow tableRow = new TableRow(mContext);
			addTableCell(inflater, tableRow, entry.getKey());
			for (CompareModel compareModel : entry.getValue()){
				addTableCell(inflater, tableRow, compareModel);
			}
			tableLayout.addView(tableRow);
		}
	}

	public void addTableCell(LayoutInflater inflater, TableRow tableRow, CompareModel model) {
		// The layout comes from the view type and is inflated against the row for its layout
		// params but not attached, so it is added only once, after the holder has bound it.
		View view = inflater.inflate(model.getViewType().getResource(), tableRow, false);
		try {
			// The holder class is built reflectively, so each holder type needs a public
			// constructor taking a single View; otherwise the error is logged and the view is
			// still added, unbound.
			BaseCompareViewHolder vHolder = model.getViewType().getViewholder().getConstructor(View.class).newInstance(view);
			vHolder.setValue(model.getKeyTitle(), model.getValue());
		} catch (InstantiationException | InvocationTargetException | NoSuchMethodException | IllegalAccessException e) {
			e.printStackTrace();
			Log.e(TAG, String.valueOf(e.getMessage()));
		}
		tableRow.addView(view);
	}

	public Map<CompareModel, List<CompareModel>> createCompareTableMatrix(List<RCIResort> resorts){
		Map<CompareModel, List<CompareModel>> tableMatrix = new LinkedHashMap<>();

		// The amenity sections are built first but merged only after the criteria rows, and
		// LinkedHashMap keeps insertion order, so criteria rows lead the table.
		Map<CompareModel, List<CompareModel>> onSiteTableCompare = getComparableArrayOfObjects(getAmenitiesKeys(resorts, ON_SITE_AMENITIES), resorts, ON_SITE_AMENITIES);
		Map<CompareModel, List<CompareModel>> offSiteTableCompare = getComparableArrayOfObjects(getAmenitiesKeys(resorts, OFF_SITE_AMENITIES), resorts, OFF_SITE_AMENITIES);
		Map<CompareModel, List<CompareModel>> unitTableCompare = getComparableArrayOfObjects(getAmenitiesKeys(resorts, UNIT_AMENITIES), resorts, UNIT_AMENITIES);

		addCompareModelObject(tableMatrix, resorts, MAKE_RESERVATION);
		addCompareModelObject(tableMatrix, resorts, RESORT);
		addCompareModelObject(tableMatrix, resorts, REMOVE_RESORT);
		addCompareModelObject(tableMatrix, resorts, RATING);
		addCompareModelObject(tableMatrix, resorts, RCI_AWARDS);
		addCompareModelObject(tableMatrix, resorts, ALL_INCLUSIVE);
		addCompareModelObject(tableMatrix, resorts, CHECK_IN);

		tableMatrix.putAll(onSiteTableCompare);
		tableMatrix.putAll(offSiteTableCompare);
		tableMatrix.putAll(unitTableCompare);
		return tableMatrix;
	}

	public void addCompareModelObject(Map<CompareModel, List<CompareModel>> tableMatrix, List<RCIResort> resorts, CompareResortsCriteriaType compareCriteria){
		CompareModel criteriaModel = new CompareModel(mContext.getString(compareCriteria.getTitle()), mContext.getString(compareCriteria.getTitle()), compareCriteria.getViewType());
		List<CompareModel> modelComparisonList = new ArrayList<>();

		for (RCIResort resort : resorts) {
			// Each resort is loaded into the criteria object before its child title, value and
			// view type are read, so the three getters are read right after setValues for the same
			// resort.
			compareCriteria.setValues(resort);
			CompareModel criteriaComparisonModel = new CompareModel(compareCriteria.getChildTitle(),
					compareCriteria.getChildValue(), compareCriteria.getChildViewType());
			modelComparisonList.add(criteriaComparisonModel);
		}
		// Padding goes in after all real cells, so placeholders fill the right-hand columns.
		addEmptyViews(modelComparisonList, resorts.size(), compareCriteria);
		tableMatrix.put(criteriaModel, modelComparisonList);
	}

	public CompareModel addAmenityHeader(String keyTitle, String value){
		return new CompareModel(keyTitle, value, VIEW_HEADER);
	}

	public void addEmptyViews(List<CompareModel> list, int size, CompareResortsCriteriaType compareResortsCriteriaType){
		// Adds MAX_RESORTS_TO_COMPARE minus size placeholders: none for three or more resorts,
		// three for an empty list.
		if (size < MAX_RESORTS_TO_COMPARE){
			for (int x = 0; x < MAX_RESORTS_TO_COMPARE - size ; x++) {
				// The RESORT row is recognised by comparing resolved titles case-insensitively; a
				// null type, as amenity rows pass, gets only check-in placeholders.
				if ((compareResortsCriteriaType != null) && mContext.getString(compareResortsCriteriaType.getTitle()).equalsIgnoreCase(mContext.getString(RESORT.getTitle()))) {
					int lastIndex = MAX_RESORTS_TO_COMPARE - size - 1;
					// Only the RESORT row's last placeholder becomes the add-resort cell. Example:
					// one resort gives two placeholders and lastIndex = 3 - 1 - 1 = 1, so x = 0 is
					// a check-in cell and x = 1 the add-resort cell.
					if (x == lastIndex) {
						list.add(new CompareModel(EMPTY_TEXT, EMPTY_TEXT, VIEW_ADD_RESORT));
					} else {
						list.add(new CompareModel(EMPTY_TEXT, EMPTY_TEXT, VIEW_CHECK_IN));
					}
				} else {
					list.add(new CompareModel(EMPTY_TEXT, EMPTY_TEXT, VIEW_CHECK_IN));
				}
			}
		}
	}

	public Set<CompareModel> getAmenitiesKeys(List<RCIResort> resorts, AmenitiesType type) {
		// LinkedHashSet keeps first-seen order, the first resort's amenities leading; whether
		// repeats collapse depends on CompareModel's equality.
		Set<CompareModel> amenitiesKeys = new LinkedHashSet<>();
		for (RCIResort resort : resorts) {
			List<RCIResortAmenity> amenities = getAmenitiesList(type, resort);

			for (int i = 0, n = amenities.size(); i < n; i++) {
				RCIResortAmenity amenity = amenities.get(i);
				// Built for every amenity but used only for an off-site amenity with a distance;
				// others keep their plain name as the displayed value.
				String distance = " (" + amenity.getDistanceMi() + " miles)";
				if (type.equals(OFF_SITE_AMENITIES) && (amenity.getDistanceMi() != null)){
					// The code becomes the key title, which addAmenitiesCompareModels matches
					// against each resort's codes.
					CompareModel model = new CompareModel(amenity.getCode(), amenity.getAmenity() + distance, VIEW_AMENITY_CRITERIA);
					amenitiesKeys.add(model);
				} else {
					CompareModel model = new CompareModel(amenity.getCode(), amenity.getAmenity(), VIEW_AMENITY_CRITERIA);
					amenitiesKeys.add(model);
				}
			}
		}
		return amenitiesKeys;
	}

	public List<RCIResortAmenity> getAmenitiesList(AmenitiesType type, RCIResort resort){
		List<RCIResortAmenity> list = new ArrayList<>();
		// The list is picked by comparing type titles case-insensitively; a type matching none of
		// the three returns the empty list created above.
		if (type.getTitle().equalsIgnoreCase(ON_SITE_AMENITIES.getTitle())){
			list = resort.getSiteAmenities();
		} else if (type.getTitle().equalsIgnoreCase(OFF_SITE_AMENITIES.getTitle())){
			list = resort.getMiscAmenities();
		} else if (type.getTitle().equalsIgnoreCase(UNIT_AMENITIES.getTitle())){
			list = resort.getUnitAmenities();
		}
		return list;
	}

	public Map<CompareModel, List<CompareModel>> getComparableArrayOfObjects(Set<CompareModel> amenitiesKeys, List<RCIResort> resorts, AmenitiesType type) {
		Map<CompareModel, List<CompareModel>> amenitiesTableCompare = new LinkedHashMap<>();
		// Each section opens with a header row whose empty list gives it only a label cell and no
		// padding.
		amenitiesTableCompare.put(addAmenityHeader(type.getTitle(), type.getTitle()), new ArrayList<CompareModel>());

		for (CompareModel amenitiesModel : amenitiesKeys){
			List<CompareModel> list = new ArrayList<>();
			// Each pass must append exactly one cell for resort j, which addAmenitiesCompareModels
			// relies on to detect a miss.
			for (int j = 0; j < resorts.size(); j++) {
				RCIResort resort = resorts.get(j);
				List<RCIResortAmenity> amenities = getAmenitiesList(type, resort);
				addAmenitiesCompareModels(amenities, list, amenitiesModel, j);
			}
			addEmptyViews(list, resorts.size(), null);
			amenitiesTableCompare.put(amenitiesModel, list);
		}
		return amenitiesTableCompare;
	}

	public void addAmenitiesCompareModels(List<RCIResortAmenity> amenities, List<CompareModel> list, CompareModel amenitiesModel, int iterator){
		for (int m = 0; m < amenities.size(); m++) {
			RCIResortAmenity amenity = amenities.get(m);
			// Codes match case-insensitively and the loop stops at the first match, so a resort
			// adds at most one Y cell per row.
			if (amenitiesModel.getKeyTitle().equalsIgnoreCase(amenity.getCode())) {
				CompareModel model = new CompareModel(amenity.getCode(), YES, VIEW_AMENITY_AVAILABLE);
				list.add(model);
				break;
			}
		}

		// On entry the list holds one cell per earlier resort, so its size equals iterator; if no
		// match was added that still holds and an N cell is appended. Example: for iterator 1 the
		// list has one cell, a match makes it two and skips this, a miss leaves one and adds N.
		if (list.size() == iterator) {
			CompareModel model = new CompareModel(EMPTY_TEXT, NO, VIEW_AMENITY_AVAILABLE);
			list.add(model);
		}
	}

}
