/*
 * Fills a shared row with a category's name and description, hides the extra line, and applies the
 * selected or unselected background from the category's own flag.
 */
package com.obvanor.quikchik.fragments.adapters;

import android.content.Context;

import com.obvanor.quikchik.fragments.models.CategoryModel;

import java.util.ArrayList;

/** The menu's categories: name, description and the selected one highlighted. */
public class AdpCategory extends RowAdapter<CategoryModel> {

    public AdpCategory(Context context, ArrayList<CategoryModel> categories) {
        super(context, categories);
    }

    @Override
    protected void bind(RowHolder holder, CategoryModel category) {
        RowHolder.show(holder.txtRowTitle, category.getCatName());
        RowHolder.show(holder.txtRowDetail, category.getDescription());
        // null hides the extra line, which categories do not use.
        RowHolder.show(holder.txtRowExtra, null);
        holder.select(category.isSelected());
    }
}
