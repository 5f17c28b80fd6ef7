/*
 * Holds one member's account profile as parsed by Gson from the JSON keys named in each
 * @SerializedName, and lets it travel between Android components through Parcelable. Two nested
 * RCIVacationDetails objects hold past and confirmed future stays. The two album getters turn
 * those RCIVacation lists into SYVAlbum objects through one shared private helper. Parcel support
 * is split between writeToParcel and the protected Parcel constructor, which must handle the same
 * fields in the same order and with matching types. CREATOR is the entry point Android uses to
 * rebuild an instance.
 */
package com.cyvenor.mobile.android.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.cyvenor.mobile.android.api.model.syv.SYVAlbum;

import java.util.ArrayList;
import java.util.List;

public class RCIUserDetails implements Parcelable {

    /**
     * Source of getPastVacationAlbums. It stays null when the JSON has no vacationHistory key, and
     * that getter dereferences it without a check, so it must be set before albums are requested.
     */
    @SerializedName("vacationHistory")
    private RCIVacationDetails vacationHistory;
    /**
     * Source of getFutureVacationAlbums, with the same rule: it must be non-null before that
     * getter is called.
     */
    @SerializedName("confirmedFutureVacations")
    private RCIVacationDetails confirmedFutureVacations;

    @SerializedName("currencyCode") private String currencyCode;
    @SerializedName("currencyDesc") private String currencyDesc;
    /**
     * Gson maps by the annotation string, not the field name. The field and its accessors can be
     * renamed freely, but the key must keep matching the JSON exactly; an absent key leaves the
     * int at 0.
     */
    @SerializedName("currentUseYeatPoints") private int currentUseYeatPoints;
    /**
     * Here the JSON key and the field name are spelled differently. Parsing follows the key, while
     * the accessors and the Parcel code follow the field.
     */
    @SerializedName("eligibleDeposistsCount") private int eligableDeposistsCount;
    /**
     * Defaults to false when the key is missing, so an absent key cannot be told apart from an
     * explicit false.
     */
    @SerializedName("eligableForRenewal") private boolean eligableForRenewal;
    @SerializedName("eligibleOffersCount") private int eligableOffersCount;
    @SerializedName("email") private String email;
    @SerializedName("firstName") private String firstName;
    @SerializedName("lastName") private String lastName;
    @SerializedName("leadID") private String leadID;
    @SerializedName("locale") private String locale;
    @SerializedName("memberTier") private String memberTier;
    @SerializedName("membershipType") private String membershipType;
    @SerializedName("nextUseYearPoints") private int nextUseYearPoints;
    /**
     * Dates in this class are kept as raw strings with no parsing, unlike RCIVacation, which holds
     * java.util.Date values.
     */
    @SerializedName("paidThruDate") private String paidThruDate;
    @SerializedName("servicingOfficeCode") private String servicingOfficeCode;
    @SerializedName("termExpirationDate") private String termExpirationDate;
    @SerializedName("useYearEndDate") private String useYearEndDate;
    @SerializedName("useYearStartDate") private String useYearStartDate;
    @SerializedName("isoCountryCode") private String isoCountryCode;
    @SerializedName("subscriberID") private String subscriberID;
    @SerializedName("memberTierType") private String memberTierType;
    @SerializedName("memberUID") private String memberUID;

    public RCIVacationDetails getVacationHistory() {
        return vacationHistory;
    }

    public String getMemberUID() {
        return memberUID;
    }

    public void setMemberUID(String memberUID) {
        this.memberUID = memberUID;
    }

    public void setVacationHistory(RCIVacationDetails vacationHistory) {
        this.vacationHistory = vacationHistory;
    }

    public RCIVacationDetails getConfirmedFutureVacations() {
        return confirmedFutureVacations;
    }

    public void setConfirmedFutureVacations(RCIVacationDetails confirmedFutureVacations) {
        this.confirmedFutureVacations = confirmedFutureVacations;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public String getCurrencyDesc() {
        return currencyDesc;
    }

    public void setCurrencyDesc(String currencyDesc) {
        this.currencyDesc = currencyDesc;
    }

    public int getCurrentUseYeatPoints() {
        return currentUseYeatPoints;
    }

    public void setCurrentUseYeatPoints(int currentUseYeatPoints) {
        this.currentUseYeatPoints = currentUseYeatPoints;
    }

    public int getEligableDeposistsCount() {
        return eligableDeposistsCount;
    }

    public void setEligableDeposistsCount(int eligableDeposistsCount) {
        this.eligableDeposistsCount = eligableDeposistsCount;
    }

    public boolean isEligableForRenewal() {
        return eligableForRenewal;
    }

    public void setEligableForRenewal(boolean eligableForRenewal) {
        this.eligableForRenewal = eligableForRenewal;
    }

    public int getEligableOffersCount() {
        return eligableOffersCount;
    }

    public void setEligableOffersCount(int eligableOffersCount) {
        this.eligableOffersCount = eligableOffersCount;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getLeadID() {
        return leadID;
    }

    public void setLeadID(String leadID) {
        this.leadID = leadID;
    }

    public String getLocale() {
        return locale;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    public String getMemberTier() {
        return memberTier;
    }

    public void setMemberTier(String memberTier) {
        this.memberTier = memberTier;
    }

    public String getMembershipType() {
        return membershipType;
    }

    public void setMembershipType(String membershipType) {
        this.membershipType = membershipType;
    }

    public int getNextUseYearPoints() {
        return nextUseYearPoints;
    }

    public void setNextUseYearPoints(int nextUseYearPoints) {
        this.nextUseYearPoints = nextUseYearPoints;
    }

    public String getPaidThruDate() {
        return paidThruDate;
    }

    public void setPaidThruDate(String paidThruDate) {
        this.paidThruDate = paidThruDate;
    }

    public String getServicingOfficeCode() {
        return servicingOfficeCode;
    }

    public void setServicingOfficeCode(String servicingOfficeCode) {
        this.servicingOfficeCode = servicingOfficeCode;
    }

    public String getTermExpirationDate() {
        return termExpirationDate;
    }

    public void setTermExpirationDate(String termExpirationDate) {
        this.termExpirationDate = termExpirationDate;
    }

    public String getUseYearEndDate() {
        return useYearEndDate;
    }

    public void setUseYearEndDate(String useYearEndDate) {
        this.useYearEndDate = useYearEndDate;
    }

    public String getUseYearStartDate() {
        return useYearStartDate;
    }

    public void setUseYearStartDate(String useYearStartDate) {
        this.useYearStartDate = useYearStartDate;
    }

    /**
     * Requires vacationHistory to be non-null. A null list inside it instead yields an empty list
     * from the helper.
     */
    public List<SYVAlbum> getPastVacationAlbums() {
        return getVacationAlbums(vacationHistory.getVacationDetails());
    }

    /**
     * Same contract as getPastVacationAlbums, but it reads confirmedFutureVacations.
     */
    public List<SYVAlbum> getFutureVacationAlbums() {
        return getVacationAlbums(confirmedFutureVacations.getVacationDetails());
    }

    /**
     * Builds a fresh list on each call, with one new album per vacation in input order. For a
     * vacation with resortName "Beach Club" and resortID "R1", the album gets title "Beach Club",
     * location "Beach Club" and destination "R1".
     */
    private List<SYVAlbum> getVacationAlbums(List<RCIVacation> vacationDetails) {
        List<SYVAlbum> albums = new ArrayList<>();
        // A null list returns an empty list rather than null, so callers can iterate without
        // checking. A null element inside the list would still fail on its first getter call.
        if(vacationDetails != null) {
            for (RCIVacation vacation: vacationDetails) {
                SYVAlbum album = new SYVAlbum();
                album.setEndDate(vacation.getVacationEndDate());
                album.setStartDate(vacation.getVacationStartDate());
                album.setTitle(vacation.getResortName());
                album.setDestination(vacation.getResortID());
                album.setLocation(vacation.getResortName());
                albums.add(album);
            }
        }
        return albums;
    }

    @Override
    public String toString() {
        // Covers every field; the nested details objects go through string concatenation, so a
        // null one prints as "null".
        return "RCIUserDetails{" +
                "vacationHistory=" + vacationHistory +
                ", confirmedFutureVacations=" + confirmedFutureVacations +
                ", currencyCode='" + currencyCode + '\'' +
                ", currencyDesc='" + currencyDesc + '\'' +
                ", currentUseYeatPoints=" + currentUseYeatPoints +
                ", eligableDeposistsCount=" + eligableDeposistsCount +
                ", eligableForRenewal=" + eligableForRenewal +
                ", eligableOffersCount=" + eligableOffersCount +
                ", email='" + email + '\'' +
                ", firstName='" + firstName + '\'' +
                ", lastName='" + lastName + '\'' +
                ", leadID='" + leadID + '\'' +
                ", locale='" + locale + '\'' +
                ", memberTier='" + memberTier + '\'' +
                ", membershipType='" + membershipType + '\'' +
                ", nextUseYearPoints=" + nextUseYearPoints +
                ", paidThruDate='" + paidThruDate + '\'' +
                ", servicingOfficeCode='" + servicingOfficeCode + '\'' +
                ", termExpirationDate='" + termExpirationDate + '\'' +
                ", useYearEndDate='" + useYearEndDate + '\'' +
                ", useYearStartDate='" + useYearStartDate + '\'' +
                ", isoCountryCode='" + isoCountryCode + '\'' +
                ", subscriberID='" + subscriberID + '\'' +
                ", memberTierType='" + memberTierType + '\'' +
                ", memberUID='" + memberUID + '\'' +
                '}';
    }

    public String getIsoCountryCode() {
        return isoCountryCode;
    }

    public void setIsoCountryCode(String isoCountryCode) {
        this.isoCountryCode = isoCountryCode;
    }

    public String getMemberTierType() {
        return memberTierType;
    }

    public void setMemberTierType(String memberTierType) {
        this.memberTierType = memberTierType;
    }

    public String getSubscriberID() {
        return subscriberID;
    }

    public void setSubscriberID(String subscriberID) {
        this.subscriberID = subscriberID;
    }

    /**
     * Sums deposits and offers, so 2 eligible deposits and 3 eligible offers give 5. This is plain
     * int addition, so it wraps without error if both counts are near Integer.MAX_VALUE.
     */
    public int getTotalEligableCount() {
        return getEligableDeposistsCount()+getEligableOffersCount();
    }


    /* Parcelable Code */
    public static final Parcelable.Creator<RCIUserDetails> CREATOR = new Parcelable.Creator<RCIUserDetails>() {
        // Android looks up the public static CREATOR field by name when unparceling, so it must
        // keep that name and those modifiers. It delegates to the protected Parcel constructor.
        @Override
        public RCIUserDetails createFromParcel(Parcel source) {
            return new RCIUserDetails(source);
        }

        @Override
        public RCIUserDetails[] newArray(int size) {
            // Returns an array of nulls, which the framework fills when unparceling arrays of this
            // type.
            return new RCIUserDetails[size];
        }
    };

    /**
     * Needed because declaring the Parcel constructor removes the implicit default one. Gson and
     * ordinary callers use this no-argument form, and every field keeps its Java default until
     * set.
     */
    public RCIUserDetails() {
    }

    @Override
    public int describeContents() {
        // Zero signals that no file descriptors are among the parcelled contents.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes follow the order in which the Parcel constructor reads. Inserting, removing or
        // moving one write without the matching read shifts every later value onto the wrong
        // field. The nested objects go through writeParcelable, which records the class name and
        // accepts null, so a missing details object round-trips as null. Flag value 0 is passed
        // here instead of the incoming flags.
        dest.writeParcelable(this.vacationHistory, 0);
        dest.writeParcelable(this.confirmedFutureVacations, 0);
        dest.writeString(this.currencyCode);
        dest.writeString(this.currencyDesc);
        dest.writeInt(this.currentUseYeatPoints);
        dest.writeInt(this.eligableDeposistsCount);
        // The boolean goes into the Parcel as a byte, 1 for true and 0 for false. The constructor
        // reads any nonzero byte back as true.
        dest.writeByte(this.eligableForRenewal ? (byte) 1 : (byte) 0);
        dest.writeInt(this.eligableOffersCount);
        dest.writeString(this.email);
        dest.writeString(this.firstName);
        dest.writeString(this.lastName);
        dest.writeString(this.leadID);
        dest.writeString(this.locale);
        dest.writeString(this.memberTier);
        dest.writeString(this.membershipType);
        dest.writeInt(this.nextUseYearPoints);
        dest.writeString(this.paidThruDate);
        dest.writeString(this.servicingOfficeCode);
        dest.writeString(this.termExpirationDate);
        dest.writeString(this.useYearEndDate);
        dest.writeString(this.useYearStartDate);
        dest.writeString(this.isoCountryCode);
        dest.writeString(this.subscriberID);
        dest.writeString(this.memberTierType);
        dest.writeString(this.memberUID);
    }

    protected RCIUserDetails(Parcel in) {
        // The RCIVacationDetails class loader lets the Parcel resolve the class name that
        // writeParcelable recorded. A null written there comes back as null.
        this.vacationHistory = in.readParcelable(RCIVacationDetails.class.getClassLoader());
        this.confirmedFutureVacations = in.readParcelable(RCIVacationDetails.class.getClassLoader());
        this.currencyCode = in.readString();
        this.currencyDesc = in.readString();
        this.currentUseYeatPoints = in.readInt();
        this.eligableDeposistsCount = in.readInt();
        this.eligableForRenewal = in.readByte() != 0;
        this.eligableOffersCount = in.readInt();
        this.email = in.readString();
        this.firstName = in.readString();
        this.lastName = in.readString();
        this.leadID = in.readString();
        this.locale = in.readString();
        this.memberTier = in.readString();
        this.membershipType = in.readString();
        this.nextUseYearPoints = in.readInt();
        this.paidThruDate = in.readString();
        this.servicingOfficeCode = in.readString();
        this.termExpirationDate = in.readString();
        this.useYearEndDate = in.readString();
        this.useYearStartDate = in.readString();
        this.isoCountryCode = in.readString();
        this.subscriberID = in.readString();
        this.memberTierType = in.readString();
        this.memberUID = in.readString();
    }
}
