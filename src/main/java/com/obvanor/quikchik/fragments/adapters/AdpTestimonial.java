/*
 * Fills a shared row from a testimonial with the author's name, the comment and the creation date,
 * each hidden when null or empty.
 */
package com.obvanor.quikchik.fragments.adapters;

import android.content.Context;

import com.obvanor.quikchik.fragments.models.TestimonialModel;

import java.util.List;

/** The restaurant's testimonials: who, what and when. */
public class AdpTestimonial extends RowAdapter<TestimonialModel> {

    public AdpTestimonial(Context context, List<TestimonialModel> testimonials) {
        super(context, testimonials);
    }

    @Override
    protected void bind(RowHolder holder, TestimonialModel testimonial) {
        RowHolder.show(holder.txtRowTitle, testimonial.getName());
        RowHolder.show(holder.txtRowDetail, testimonial.getComment());
        // The date takes the extra line, unlike the lists that leave that line hidden.
        RowHolder.show(holder.txtRowExtra, testimonial.getCreationdate());
    }
}
