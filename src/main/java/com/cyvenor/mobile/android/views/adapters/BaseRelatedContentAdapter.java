package com.cyvenor.mobile.android.views.adapters;

import android.os.Parcelable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvenor.mobile.android.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the related content lists: holds the items, inflates the shared row (icon and title) and
 * reports row clicks by position to the handler set with setOnItemClickHandler.
 */
public abstract class BaseRelatedContentAdapter<T, VH extends BaseRelatedContentAdapter.BaseContentViewHolder>
        extends RecyclerView.Adapter<VH> {

    private List<T> mList = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickHandler(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    /**
     * The items must be of type T; the list is held as given.
     */
    @SuppressWarnings("unchecked")
    public void setRelatedContentList(List<Parcelable> list) {
        mList = (List<T>) list;
        notifyDataSetChanged();
    }

    public List<T> getList() {
        return mList;
    }

    public View getView(ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.item_related_content, parent, false);
    }

    public class BaseContentViewHolder extends RecyclerView.ViewHolder {

        protected TextView mTitle;
        protected ImageView mIcon;

        public BaseContentViewHolder(View itemView) {
            super(itemView);
            mTitle = (TextView) itemView.findViewById(R.id.text_related_content_title);
            mIcon = (ImageView) itemView.findViewById(R.id.image_related_content_icon);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(getAdapterPosition());
                    }
                }
            });
        }
    }
}
