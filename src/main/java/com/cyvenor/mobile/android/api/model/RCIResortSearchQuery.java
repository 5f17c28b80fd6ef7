/*
 * Carries the parameters of a resort search: region and experience id sets with matching name
 * sets, a pattern, a sort method, an id list, paging values, a version string and a caller screen
 * number. It has no JSON or parcel code. A query is made either with the no-arg constructor and
 * setters, which leaves unset values null, or through buildQuery() and the nested Builder, which
 * copies its fields over in build().
 */
package com.cyvenor.mobile.android.api.model;

import com.cyvenor.mobile.android.api.enums.RCISortMethodType;

import java.util.Set;

public class RCIResortSearchQuery {

    private Set<Integer> region;
    private Set<String> regionName;
    private Set<Integer> experience;
    private Set<String> experienceName;
    private Boolean simple;
    private String pattern;
    private RCISortMethodType sort;
    private String idlist;
    private Boolean recurse;
    private Integer page;
    private Integer limit;
    private String isSecondVersion;
    /**
     * Starts at 0 and changes only through setCallerScreen. The Builder has no caller-screen
     * field, so a built query always has 0 here until it is changed.
     */
    private Integer callerScreen = 0;

    public RCIResortSearchQuery() {}

    /**
     * This is the only way to get a Builder, since the Builder's constructor is private.
     */
    public static RCIResortSearchQuery.Builder buildQuery() {
        return new RCIResortSearchQuery.Builder();
    }

    public Set<Integer> getRegion() {
        return region;
    }

    public Set<String> getRegionName() {
        return regionName;
    }

    public void setCallerScreen(Integer callerScreen){
        this.callerScreen = callerScreen;
    }

    public Integer getCallerScreen(){
        return callerScreen;
    }

    /**
     * Ids and names are replaced together, so passing null for the names clears any names set
     * before.
     */
    public void setRegion(Set<Integer> region, Set<String> regionName) {
        this.region = region;
        this.regionName = regionName;
    }

    public Set<Integer> getExperience() {
        return experience;
    }

    public Set<String> getExperienceName() {
        return experienceName;
    }

    public void setExperience(Set<Integer> experience, Set<String> experienceName) {
        this.experience = experience;
        this.experienceName = experienceName;
    }

    public Boolean getSimple() {
        return simple;
    }

    public void setSimple(Boolean simple) {
        this.simple = simple;
    }

    public String getPattern() {
        return pattern;
    }

    public void setPattern(String pattern) {
        this.pattern = pattern;
    }

    public RCISortMethodType getSort() {
        return sort;
    }

    public void setSort(RCISortMethodType sort) {
        this.sort = sort;
    }

    public String getIdlist() {
        return idlist;
    }

    public void setIdlist(String idlist) {
        this.idlist = idlist;
    }

    public Boolean getRecurse() {
        return recurse;
    }

    public void setRecurse(Boolean recurse) {
        this.recurse = recurse;
    }

    public Integer getPage() {
        return page;
    }

    public void setPage(Integer page) {
        this.page = page;
    }

    public Integer getLimit() {
        return limit;
    }

    public void setLimit(Integer limit) {
        this.limit = limit;
    }

    public void setIsSecondVersion(String isSecondVersion) {
        this.isSecondVersion = isSecondVersion;
    }

    public String getIsSecondVersion() {
        return isSecondVersion;
    }

    /**
     * Each with-method stores its argument and returns the same Builder, so calls chain. build()
     * can be called more than once and makes a new query each time, but the Sets passed in are
     * shared by reference, not copied.
     */
    public static class Builder {

        private Set<Integer> region;
        private Set<String> regionName;
        private Set<Integer> experience;
        private Set<String> experienceName;
        /**
         * simple, recurse, page and limit are primitives, so unset ones default to false and 0.
         * build() boxes those defaults, so a built query never has null in these four fields,
         * unlike one made with the constructor.
         */
        private boolean simple;
        private String pattern;
        private RCISortMethodType sort;
        private String idlist;
        private boolean recurse;
        private int page;
        private int limit;
        private String isSecondVersion;

        private Builder() {
        }

        public RCIResortSearchQuery.Builder withRegion(Set<Integer> region) {
            this.region = region;
            return this;
        }

        public RCIResortSearchQuery.Builder withExperience(Set<Integer> experience) {
            this.experience = experience;
            return this;
        }

        public RCIResortSearchQuery.Builder withSimple(boolean simple) {
            this.simple = simple;
            return this;
        }

        public RCIResortSearchQuery.Builder withPattern(String pattern) {
            this.pattern = pattern;
            return this;
        }

        public RCIResortSearchQuery.Builder withSort(RCISortMethodType sort) {
            this.sort = sort;
            return this;
        }

        public RCIResortSearchQuery.Builder withIdlist(String idlist) {
            this.idlist = idlist;
            return this;
        }

        public RCIResortSearchQuery.Builder withRecurse(boolean recurse) {
            this.recurse = recurse;
            return this;
        }

        public RCIResortSearchQuery.Builder withPage(int page) {
            this.page = page;
            return this;
        }

        public RCIResortSearchQuery.Builder withLimit(int limit) {
            this.limit = limit;
            return this;
        }

        public RCIResortSearchQuery.Builder withIsSecondVersion(String isSecondVersion) {
            this.isSecondVersion = isSecondVersion;
            return this;
        }

        /**
         * Example: buildQuery().withPattern(p).build() gives simple and recurse false, page and
         * limit 0, callerScreen 0, and null region, experience, sort, idlist and isSecondVersion.
         * The Builder has no setter for regionName or experienceName, so build() always passes
         * null for both names.
         */
        public RCIResortSearchQuery build() {
            RCIResortSearchQuery searchQuery = new RCIResortSearchQuery();
            searchQuery.setRegion(region, regionName);
            searchQuery.setExperience(experience, experienceName);
            searchQuery.setSimple(simple);
            searchQuery.setPattern(pattern);
            searchQuery.setSort(sort);
            searchQuery.setIdlist(idlist);
            searchQuery.setRecurse(recurse);
            searchQuery.setPage(page);
            searchQuery.setLimit(limit);
            searchQuery.setIsSecondVersion(isSecondVersion);
            return searchQuery;
        }
    }
}
