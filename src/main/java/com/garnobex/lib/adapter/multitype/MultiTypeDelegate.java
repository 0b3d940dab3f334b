package com.garnobex.lib.adapter.multitype;

import android.support.annotation.LayoutRes;
import android.util.SparseIntArray;

import java.util.List;

/**
 * A class that help adapter to use different layout
 * must add <T> the data type</T> ( or an ONE-LEVEL CHILD OBJECT)
 *
 */

public abstract class MultiTypeDelegate<T> {

    /**
     * Returned for null items, so getItemType never receives null.
     */
    private static final int UNDEFINED_TYPE = -255;
    private boolean arrayRegistered;
    private boolean pairRegistered;
    private SparseIntArray layoutIds;

    public MultiTypeDelegate(SparseIntArray layoutIds) {
        this.layoutIds = layoutIds;
    }

    public MultiTypeDelegate() {
    }

    /**
     * get item view type && layout id
     *
     * @param data     the data source
     * @param position current item position
     * @return item view type
     */
    public final int getItemViewType(List<T> data, int position) {
        // An index outside data throws from List.get.
        T item = data.get(position);
        if (item != null) {
            return getItemType(item);
        }

        return UNDEFINED_TYPE;
    }


    /**
     * get layout id
     *
     * @param viewType item view type
     * @return layout id
     */
    public final int getLayoutId(int viewType) {
        // A viewType that was never registered yields 0 from SparseIntArray.get.
        return layoutIds.get(viewType);
    }


    /**
     * @param viewType   key
     * @param layoutId   value
     */
    @SuppressWarnings("WeakerAccess")
    private void putLayoutId(int viewType, @LayoutRes int layoutId) {
        // Created on first registration when the no-arg constructor was used; a map passed to the
        // constructor is added to in place.
        if (layoutIds == null) {
            layoutIds = new SparseIntArray();
        }
        layoutIds.put(viewType, layoutId);
    }

    /**
     * if you use this register method, please do not use {@link #registerLayoutId(int, int)}
     * In this mode, we will use the array index as the viewType.
     * eg: int[] { 1,2,3 } key=0 , value=1 ; key=1 , value=2 ; key=2 , value=3
     *
     * @param layoutIds The {@link #getItemViewType(List, int)} return value is equal to the index of the array
     * @return this delegate
     */
    public MultiTypeDelegate<T> registerLayoutIds(@LayoutRes int... layoutIds) {
        // The flag is set before the check, so once one mode has been used, any call in the other
        // mode throws.
        arrayRegistered = true;
        checkRegisterMode(pairRegistered);
        // The index becomes the viewType: {a, b} registers 0 to a and 1 to b, so getItemType must
        // return those indices.
        for (int i = 0; i < layoutIds.length; i++) {
            putLayoutId(i, layoutIds[i]);
        }
        return this;
    }

    /**
     * if you use this register method, please do not use {@link #registerLayoutIds(int...)}
     *
     * @param viewType value you define, if you use this ,you need to override the {@link #getItemType(Object)}
     *                 which return value corresponds to your custom viewType
     * @param layoutId the layout resource id
     * @return this delegate
     */
    public MultiTypeDelegate<T> registerLayoutId(int viewType, @LayoutRes int layoutId) {
        pairRegistered = true;
        checkRegisterMode(arrayRegistered);
        putLayoutId(viewType, layoutId);
        return this;
    }

    /**
     * Mixing modes would put array indices and custom types into one map where they could collide.
     */
    private void checkRegisterMode(boolean register) {
        if (register)
            throw new RuntimeException("Don't mess two register mode");
    }

    /**
     * override this method, if you use type muli-type way to build your data.
     * This method return a type to determine the certain layout
     *
     * @param item data item
     * @return you define type
     */
    protected abstract int getItemType(T item);

}
