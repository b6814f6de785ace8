/*
 * Abstract ArrayAdapter base that keeps its own list, mAllData, and reads counts and items from
 * it. Changing that list through setData or appendData therefore changes what the list shows.
 * initData stores the context and list and builds the LayoutInflater and AQuery that subclasses
 * use when they create rows.
 */
package com.prirovia.adapters;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.androidquery.AQuery;

import java.util.ArrayList;

public abstract class BaseAdapter extends ArrayAdapter<Object> {
    private final String TAG = this.getClass().getName();
    protected Context mContext = null;

    protected ArrayList<Object> mAllData = null;
    protected LayoutInflater mInflater = null;
    protected Handler mScreenHandler = null;
    protected AQuery aQuery = null;


    BaseAdapter(Context context, int resource, ArrayList<Object> objects) {
        // The resource argument is ignored and 0 is passed instead. The same list reference goes
        // to ArrayAdapter and, through initData, to mAllData.
        super(context, 0, objects);
        initData(context, objects);
    }

    void initData(Context mContext, ArrayList<Object> mDataList) {
        this.mContext = mContext;
        this.mAllData = mDataList;
        // With a null context, mInflater and aQuery stay null, and any subclass getView that
        // inflates a row would then throw.
        if (mContext != null) {
            this.mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            aQuery = new AQuery(mContext);
        }
    }

    /**
     * @return the mContext
     */
    @Override
    public Context getContext() {
        return mContext;
    }

    /**
     * @param mContext the mContext to set
     */
    public void setContext(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * @return the mAllData
     */
    public ArrayList<Object> getData() {
        return mAllData;
    }

    /**
     * @param mDataList the mAllData to set
     */
    public void setData(ArrayList<Object> mDataList) {
        if (this.mAllData != null) {
            this.mAllData = new ArrayList<>();
        }
        // setData does not call notifyDataSetChanged; the caller must do that for the list to
        // redraw.
        this.mAllData = mDataList;
    }

    /**
     * @return the mInflater
     */
    public LayoutInflater getInflater() {
        return mInflater;
    }

    /**
     * @param mInflater the mInflater to set
     */
    public void setInflater(LayoutInflater mInflater) {
        this.mInflater = mInflater;
    }

    /**
     * @return the TAG
     */
    public String getTAG() {
        return TAG;
    }

    /**
     * A null or empty list leaves the data unchanged, but the list is still notified. The first
     * non-empty list is adopted by reference when none is held; later ones are added to it. For
     * example, 3 held items plus 2 appended gives a getCount of 5.
     */
    public void appendData(ArrayList<Object> mDataList) {
        if (mDataList != null && !mDataList.isEmpty()) {
            if (mAllData == null) {
                mAllData = mDataList;
            } else {
                this.mAllData.addAll(mDataList);
            }
        }
        notifyDataSetChanged();
    }

    public Handler getScreenHandler() {
        return mScreenHandler;
    }

    public void setScreenHandler(Handler mScreenHandler) {
        this.mScreenHandler = mScreenHandler;
    }

    public void setHanlder(Handler handler) {
        this.setScreenHandler(handler);
    }

    @Override
    public int getCount() {
        // A null data list reads as an empty list instead of throwing.
        return (mAllData != null) ? mAllData.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return (mAllData != null) ? mAllData.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so item ids cannot tell rows apart.
        return 0;
    }

    public void loadImage(ImageView imageView, String imageURL) {

    }
}
