/*
 * Lists food categories and lets the user drill down through subcategories to a menu. With no
 * "sub_category" argument, the top level comes from CategoryModel.callCategoryAPI, which reports
 * back through OnSuccess or OnFailure. With the argument, the parent's subcategories are shown
 * without a network call. Tapping a row marks it selected and appends its id to the shared
 * BaseConstants.arrayCat. A row with subcategories then opens another CategoryFragment with those
 * subcategories; any other row opens MenuFragment for that category.
 */
package com.obvanor.quikchik.fragments.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.obvanor.quikchik.BaseConstants;
import com.obvanor.quikchik.R;
import com.obvanor.quikchik.databinding.FragCategoryBinding;
import com.obvanor.quikchik.fragments.adapters.AdpCategory;
import com.obvanor.quikchik.fragments.api.RequestCode;
import com.obvanor.quikchik.fragments.customdialog.CustomDialog;
import com.obvanor.quikchik.fragments.interfaces.DataObserver;
import com.obvanor.quikchik.fragments.models.CategoryModel;
import com.obvanor.quikchik.fragments.utils.RecylerViewItemClickListener;
import com.obvanor.quikchik.fragments.utils.SpaceItemDecoration;
import com.obvanor.quikchik.fragments.utils.Utils;

import java.util.ArrayList;

public class CategoryFragment extends BaseFragment implements DataObserver {

    private FragCategoryBinding binding;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Caches the fetched list for this instance. When the view is recreated, for example after
     * returning from the back stack, the cached list is rebound without a new request.
     */
    private ArrayList<CategoryModel> categoryModel;
    private View mainView;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.frag_category, container, false);
        mainView = binding.getRoot();
        init();
        return mainView;
    }

    private void init() {
        updateCartBadge(binding.header);
        showTitle(mainView, Utils.getAppKeyValue(getActivity(), R.string.category));
        Bundle bundle = getArguments();
        if (bundle != null && bundle.containsKey("sub_category")) {
            CategoryModel parentCategory = (CategoryModel) bundle.getSerializable("sub_category");
            String catName = bundle.getString(BaseConstants.KEY_CATEGORYNAME);
            // Replaces the generic title set just above with the parent category's name.
            showTitle(mainView, catName);
            bindCategory(parentCategory.getSubCategory());
        } else {
            getCategoryData();
        }

        // to set divider in listView
        binding.listCategory.addItemDecoration(new SpaceItemDecoration(getActivity(), getResources().getDimensionPixelOffset(R.dimen.activity_margin_0), R.drawable.divider_color));

    }

    private void getCategoryData() {

        if (categoryModel != null) {
            bindCategory(categoryModel);
        } else {
            CategoryModel obj = new CategoryModel();
            obj.callCategoryAPI(getActivity(), this);
        }
    }

    /**
     * An empty or null list shows the not-found text instead of the list. The click listener is
     * still attached in that case.
     */
    private void bindCategory(ArrayList<CategoryModel> categoryModels) {

        if (categoryModels != null && !categoryModels.isEmpty()) {
            binding.listCategory.setVisibility(View.VISIBLE);
            binding.txtNoRecord.setVisibility(View.GONE);
            AdpCategory adpCategory = new AdpCategory(getActivity(), categoryModels);
            binding.listCategory.setAdapter(adpCategory);
            linearLayoutManager = new LinearLayoutManager(getActivity());
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            binding.listCategory.setLayoutManager(linearLayoutManager);
        } else {
            binding.listCategory.setVisibility(View.GONE);
            binding.txtNoRecord.setVisibility(View.VISIBLE);
            binding.txtNoRecord.setText(Utils.getAppKeyValue(getActivity(), R.string.cat_not_found));
        }

        binding.listCategory.addOnItemTouchListener(new RecylerViewItemClickListener(getActivity(), binding.listCategory, new RecylerViewItemClickListener.OnItemClickListener() {

            @Override
            public void onItemClick(View view, int position) {

                // position indexes into the same list that was bound, because the listener
                // captures categoryModels.
                final CategoryModel model = categoryModels.get(position);
                setItemSelected(categoryModels, model, position);
                setCategoryId(model.getCatId());

                if (model.getSubCategory() != null && !model.getSubCategory().isEmpty()) {
                    Fragment fragment = new CategoryFragment();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("sub_category", model);
                    bundle.putString(BaseConstants.KEY_CATEGORYNAME, model.getCatName());
                    fragment.setArguments(bundle);
                    myHomeActivity.loadFragment(fragment, true, true);
                } else {
                    gotoNextScreen(model);
                }
            }

            @Override
            public void onLongItemClick(View view, int position) {

            }
        }));
    }

    private void gotoNextScreen(final CategoryModel model){
        // Posting defers the fragment transaction to a later pass of the UI loop, after the
        // current touch event has been handled.
        binding.listCategory.post(new Runnable() {
            @Override
            public void run() {
                Fragment fragment = new MenuFragment();
                Bundle bundle = new Bundle();
                bundle.putSerializable("category", model);
                fragment.setArguments(bundle);
                myHomeActivity.loadFragment(fragment, true, true);
            }
        });
    }

    /**
     * Appends id to the shared category path. For example, [4, 7] becomes [4, 7, 9] after tapping
     * id 9, and an empty path becomes [9]. Tapping the same id again appends it a second time.
     */
    private void setCategoryId(int id) {
        ArrayList<Integer> arrayCatId;
        if(BaseConstants.arrayCat != null && !BaseConstants.arrayCat.isEmpty()){
            arrayCatId = BaseConstants.arrayCat;
            arrayCatId.add(id);
            // The old contents are first held in arrayCatId and then copied into this new list by
            // the addAll below.
            BaseConstants.arrayCat = new ArrayList<>();
        }else{
            arrayCatId = new ArrayList<>();
            arrayCatId.add(id);
        }
        BaseConstants.arrayCat.addAll(arrayCatId);
    }

    /**
     * Only the tapped item stays selected. For example, tapping position 2 of 5 clears positions
     * 0, 1, 3 and 4. The adapter is refreshed only if it already holds items.
     */
    private void setItemSelected(ArrayList<CategoryModel> categoryArrayList, CategoryModel model, int position) {
        model.setSelected(true);
        categoryArrayList.set(position, model);

        for (int i = 0; i < categoryArrayList.size(); i++) {
            CategoryModel category = categoryArrayList.get(i);
            if (i != position) {
                category.setSelected(false);
                categoryArrayList.set(i, category);
            }
        }
        AdpCategory mAdapter = ((AdpCategory) binding.listCategory.getAdapter());
        if (mAdapter != null && mAdapter.getItemCount() > 0) {
            mAdapter.setRefreshList(categoryArrayList);
        }

    }

    @Override
    public void OnSuccess(RequestCode requestCode) {
        switch (requestCode) {
            case CATEGORY:
                // The list comes from CategoryModel's static getArrayCategory, not from the
                // callback's arguments.
                categoryModel = CategoryModel.getArrayCategory();
                bindCategory(categoryModel);
                break;

        }
    }

    @Override
    public void OnFailure(String errorMsg, RequestCode requestCode) {
        binding.listCategory.setVisibility(View.GONE);
        binding.txtNoRecord.setVisibility(View.VISIBLE);
        binding.txtNoRecord.setText(Utils.getAppKeyValue(getActivity(), R.string.cat_not_found));
    }

    @Override
    public void onClickEvent(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.layBack:
                myHomeActivity.onBackPressed();
                break;
            case R.id.imgCart:
                OrderFragment orderFragment = new OrderFragment();
                myHomeActivity.loadFragment(orderFragment, true, true);
                break;
            case R.id.btnOk:
                CustomDialog.getInstance().hide();
                break;
            default:
                break;
        }
    }

}
