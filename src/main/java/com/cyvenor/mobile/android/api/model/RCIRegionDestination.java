/*
 * Models a destination node in a region tree: besides the inherited content fields, it stores its
 * parent id, level, ordinal and nested child destinations. Parceling writes the inherited fields,
 * then parent, level and ordinal, then a 1 or 0 flag saying whether a child list follows, and the
 * Parcel constructor reads them in that order.
 */
package com.cyvenor.mobile.android.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class RCIRegionDestination extends RCIContentSource implements Parcelable {
    @SerializedName("parent")
    private Integer parent;
    @SerializedName("level")
    private int level;
    @SerializedName("ordinal")
    private int ordinal;
    @SerializedName("children")
    private List<RCIRegionDestination> children;

    public RCIRegionDestination(Integer parent, List<RCIRegionDestination> children) {
        this.setId(parent);
        this.children = children;
    }

    /**
     * Copies only image, id, icon and name; parent, level, ordinal and children keep their
     * defaults.
     */
    public RCIRegionDestination(RCIContentSource content) {
        this.setImage(content.getImage());
        this.setId(content.getId());
        this.setIcon(content.getIcon());
        this.setName(content.getName());
    }

    public RCIRegionDestination() {
    }

    public Integer getParent() {
        return parent;
    }

    public int getLevel() {
        return level;
    }

    public int getOrdinal() {
        return ordinal;
    }

    public List<RCIRegionDestination> getChildren() {
        return children;
    }

    public void setChildren(List<RCIRegionDestination> children) {
        this.children = children;
    }

    protected RCIRegionDestination(Parcel in) {
        super(in);
        this.parent = in.readInt();
        this.level = in.readInt();
        this.ordinal = in.readInt();
        boolean hasChildren = in.readInt() == 1;
        if (hasChildren) {
            children = new ArrayList<>();
            in.readList(children, getClass().getClassLoader());
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // A null parent is written as 0, so after a round trip through a Parcel, getParent returns
        // 0 rather than null.
        dest.writeInt(this.parent == null ? 0 : parent);
        dest.writeInt(this.level);
        dest.writeInt(this.ordinal);
        // The flag lets the reader tell a null child list from an empty one; writeList stores each
        // child with its class, so readList can rebuild nested destinations recursively.
        if (children != null) {
            dest.writeInt(1);
            dest.writeList(children);
        } else {
            dest.writeInt(0);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<RCIRegionDestination> CREATOR = new Parcelable.Creator<RCIRegionDestination>() {
        @Override
        public RCIRegionDestination createFromParcel(Parcel source) {
            return new RCIRegionDestination(source);
        }

        @Override
        public RCIRegionDestination[] newArray(int size) {
            return new RCIRegionDestination[size];
        }
    };
}
