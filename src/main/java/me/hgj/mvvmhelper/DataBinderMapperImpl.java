/*
 * Data-binding mapper that produces no binding objects itself. Both `getDataBinder` overloads only
 * check that a tag is present and then return null. `collectDependencies` adds the base adapters
 * mapper. Layout tags and binding IDs are translated through the `LayoutIdMap` and
 * `BindingIdNames` lookup tables.
 */
package me.hgj.mvvmhelper;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import lookup.BindingIdNames;
import lookup.LayoutIdMap;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Created empty, and `get` returns 0 for absent keys, so while it stays empty neither tag
     * check can throw.
     */
    public static final SparseIntArray tagRequiredIds = new SparseIntArray(0);

    public DataBinderMapperImpl() {
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> dependencies = new ArrayList<>(1);
        dependencies.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return dependencies;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view,
            int layoutId) {
        // Throws only when the layout is marked as needing a tag and the view has none.
        if (tagRequiredIds.get(layoutId) > 0 && view.getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A null tag maps to 0, the same result as a tag absent from the table.
        if (tag == null) {
            return 0;
        }
        Integer layoutId = (Integer) LayoutIdMap.ids.get(tag);
        return layoutId != null ? layoutId : 0;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
            int layoutId) {
        // The length check comes first so an empty array is never indexed; only the first view's
        // tag is checked.
        if (views != null && views.length != 0 && tagRequiredIds.get(layoutId) > 0
                && views[0].getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }

    @Override
    public String convertBrIdToString(int brId) {
        // Returns whatever entry the lookup table holds for the ID.
        return (String) BindingIdNames.names.get(brId);
    }
}
