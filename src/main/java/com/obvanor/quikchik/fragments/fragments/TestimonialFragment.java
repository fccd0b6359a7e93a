/*
 * Lists the restaurant's testimonials and posts new ones from a form. onCreateView requests the
 * list. post checks that name, phone, e-mail and comment are all non-empty after trimming, then
 * sends them. OnSuccess tells the two responses apart by request code: after a post it clears the
 * comment, shows the server's message and requests the list again; any other success shows the
 * list.
 */
package com.obvanor.quikchik.fragments.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obvanor.quikchik.R;
import com.obvanor.quikchik.databinding.HeaderHomeBinding;
import com.obvanor.quikchik.fragments.adapters.AdpTestimonial;
import com.obvanor.quikchik.fragments.api.RequestCode;
import com.obvanor.quikchik.fragments.customdialog.CustomDialog;
import com.obvanor.quikchik.fragments.interfaces.DataObserver;
import com.obvanor.quikchik.fragments.models.TestimonialModel;
import com.obvanor.quikchik.fragments.utils.Utils;
import com.obvanor.quikchik.fragments.validator.ValidationClass;

/** The restaurant's testimonials and the form that posts a new one. */
public class TestimonialFragment extends BaseFragment implements DataObserver {
    private View rootView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.frag_testimonial, container, false);
        showTitle(rootView, Utils.getAppKeyValue(getActivity(), R.string.testimonials));
        updateCartBadge(new HeaderHomeBinding(rootView.findViewById(R.id.header)));
        ((RecyclerView) rootView.findViewById(R.id.listItems)).setLayoutManager(new LinearLayoutManager(getActivity()));
        // The list is filled later, when the response reaches OnSuccess.
        new TestimonialModel().getTestimonial(getActivity(), this);
        return rootView;
    }

    private String field(int id) {
        return ((EditText) rootView.findViewById(id)).getText().toString().trim();
    }

    private void post() {
        // All four fields are required here, the comment included.
        int[] fields = {R.id.edtName, R.id.edtPhone, R.id.edtEmail, R.id.edtComment};
        for (int id : fields) {
            if (ValidationClass.isEmpty(field(id))) {
                alert(Utils.getAppKeyValue(getActivity(), R.string.fill_all_fields));
                return;
            }
        }
        TestimonialModel testimonial = new TestimonialModel();
        testimonial.setName(field(R.id.edtName));
        testimonial.setPhone(field(R.id.edtPhone));
        testimonial.setEmail(field(R.id.edtEmail));
        testimonial.setComment(field(R.id.edtComment));
        testimonial.postTestimonial(getActivity(), this);
    }

    private void alert(String message) {
        CustomDialog.getInstance().showAlert(getActivity(), message, true, Utils.getAppKeyValue(getActivity(), R.string.ok));
    }

    @Override
    public void OnSuccess(RequestCode requestCode) {
        if (requestCode == RequestCode.POST_TESTIMONIAL) {
            ((EditText) rootView.findViewById(R.id.edtComment)).setText("");
            alert(TestimonialModel.getMessage());
            // Fetched again so the new testimonial can appear; that response comes back through
            // the else branch below.
            new TestimonialModel().getTestimonial(getActivity(), this);
        } else {
            FavouritesFragment.showList(rootView, new AdpTestimonial(getActivity(), TestimonialModel.getTestimonialModelArrayList()),
                    Utils.getAppKeyValue(getActivity(), R.string.no_testimonials));
        }
    }

    @Override
    public void OnFailure(String errorMessage, RequestCode requestCode) {
        alert(errorMessage);
    }

    @Override
    public void onClickEvent(View view) {
        // Any other click, such as a header button, goes to the base handler.
        if (view.getId() == R.id.btnSubmit) {
            post();
        } else {
            onHeaderClick(view);
        }
    }
}
