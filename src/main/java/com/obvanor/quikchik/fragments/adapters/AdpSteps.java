/*
 * Fills a shared row from one route step with its instruction, distance text and duration text.
 */
package com.obvanor.quikchik.fragments.adapters;

import android.content.Context;
import android.text.Html;

import com.obvanor.quikchik.fragments.models.StepModel;

import java.util.ArrayList;

/** A route's steps: the instruction, its distance and duration. */
public class AdpSteps extends RowAdapter<StepModel> {

    public AdpSteps(Context context, ArrayList<StepModel> steps) {
        super(context, steps);
    }

    @Override
    protected void bind(RowHolder holder, StepModel step) {
        // The instruction arrives as HTML, so fromHtml turns it into styled text;
        // FROM_HTML_MODE_LEGACY needs API level 24 or higher.
        RowHolder.show(holder.txtRowTitle, Html.fromHtml(step.getHtml_instructions(), Html.FROM_HTML_MODE_LEGACY));
        RowHolder.show(holder.txtRowDetail, step.getDistance().getText());
        RowHolder.show(holder.txtRowExtra, step.getDuration().getText());
    }
}
