/*
 * Gives a ViewPager one detail fragment per album asset, each built from the asset and its index.
 * The superclass saves and restores fragment state as pages leave and return.
 */
package com.cyvenor.mobile.android.views.syv.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.cyvenor.mobile.android.api.model.syv.SYVAlbumAsset;
import com.cyvenor.mobile.android.views.syv.fragment.SYVAssetDetailFragment;

import java.util.List;

public class ImagePagerAdapter extends FragmentStatePagerAdapter {
    /**
     * Kept as passed rather than copied, and getCount reads its current size.
     */
    private List<SYVAlbumAsset> albumAssetList;

    public ImagePagerAdapter(FragmentManager fragmentManager, List<SYVAlbumAsset> albumAssetList) {
        super(fragmentManager);

        this.albumAssetList = albumAssetList;
    }

    @Override
    public int getCount() {
        return albumAssetList.size();
    }

    @Override
    public Fragment getItem(int position) {
        return SYVAssetDetailFragment.newInstance(albumAssetList.get(position), position);
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE marks every page as gone on notifyDataSetChanged, so all pages are rebuilt
        // from the list.
        return POSITION_NONE;
    }
}
