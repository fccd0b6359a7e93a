/*
 * Shows the logged-in customer's account: name, email, phone with the restaurant's ISD code, and
 * reward points, along with activation, edit, cart and logout actions. Each onResume asks the
 * server for fresh customer details and runs init. init fills the screen from the stored customer,
 * and the GET_CUSTOMER success merges the server fields into that stored record and runs init
 * again. The activation key, activation resend and logout go through ActivateModel,
 * ResendActivationModel and LogOutModel, and their results return through OnSuccess and OnFailure
 * keyed by RequestCode. The showActivateDialog and activationDone flags carry an API outcome
 * forward to the next OK tap on the CustomDialog alert.
 */
package com.obvanor.quikchik.fragments.fragments;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.obvanor.quikchik.BaseConstants;
import com.obvanor.quikchik.R;
import com.obvanor.quikchik.databinding.AlertDialogTwoButtonBinding;
import com.obvanor.quikchik.databinding.AlertForgotPassBinding;
import com.obvanor.quikchik.databinding.FragMyaccountBinding;
import com.obvanor.quikchik.fragments.activity.NavigationActivity;
import com.obvanor.quikchik.fragments.activity.RegistrationActivity;
import com.obvanor.quikchik.fragments.api.RequestCode;
import com.obvanor.quikchik.fragments.customdialog.CustomDialog;
import com.obvanor.quikchik.fragments.enumeration.RegisterBy;
import com.obvanor.quikchik.fragments.helpers.PrefHelper;
import com.obvanor.quikchik.fragments.interfaces.DataObserver;
import com.obvanor.quikchik.fragments.models.ActivateModel;
import com.obvanor.quikchik.fragments.models.CustomerDetails;
import com.obvanor.quikchik.fragments.models.LogOutModel;
import com.obvanor.quikchik.fragments.models.ResendActivationModel;
import com.obvanor.quikchik.fragments.models.RestaurantModel;
import com.obvanor.quikchik.fragments.models.UpdateCustomerModel;
import com.obvanor.quikchik.fragments.utils.Utils;
import com.obvanor.quikchik.fragments.validator.ValidationClass;

import org.json.JSONException;
import org.json.JSONObject;

public class MyAccountFragment extends BaseFragment implements DataObserver {
    private FragMyaccountBinding binding;
    private View rootView;
    private CustomerDetails customerDetails;
    private EditText selectEdittext;
    /**
     * Set when an ACTIVATE request fails. The btnOk handler clears it and reopens the activation
     * dialog once the error alert is closed.
     */
    private boolean showActivateDialog = false;
    /**
     * Set when ACTIVATE succeeds. The btnOk handler clears it and refreshes the activation
     * buttons.
     */
    private boolean activationDone = false;
    /**
     * The activation dialog and the logout dialog both use this field. Their listeners dismiss
     * whatever dialog the field holds when they run, so the one opened last is the one affected.
     */
    private Dialog dialog;
    public ActivateModel activateModel;
    private ResendActivationModel resendActivationModel;

    @Override
    public void onResume() {
        super.onResume();
        // Passing false asks for the details without a progress dialog. The reply re-enters
        // through OnSuccess with GET_CUSTOMER.
        customerUpdateDetailsApi(false);
        // Runs straight away with the stored details, so the screen fills before the server
        // replies; the GET_CUSTOMER success later runs init again with the merged data.
        init();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.frag_myaccount, container, false);
        rootView = binding.getRoot();
        Utils.getInstance().setupOutSideTouchHideKeyboard(binding.LayParent);
        return rootView;
    }

    private void init() {
        // Returns before touching any view unless the fragment is visible. resendActivationModel
        // is then not created, and the resend actions depend on it having been created here.
        if (!isVisible())
            return;
        updateCartBadge(binding.header);
        resendActivationModel = new ResendActivationModel();
        //  Get customer details from Prefrences
        customerDetails = CustomerDetails.getCurrentLoginUser();
        showTitle(rootView, Utils.getAppKeyValue(getActivity(), R.string.str_txt_myaccount));

        if (customerDetails != null) {

            // set First Name & Username
            if (customerDetails.getFirstname() != null && !customerDetails.getFirstname().isEmpty()) {
                binding.txtName.setText(customerDetails.getFirstname());
                binding.txtName.setVisibility(View.VISIBLE);
            } else {
                binding.txtName.setVisibility(View.GONE);
            }

            // Set email id
            if (customerDetails.getEmailId() != null && !customerDetails.getEmailId().isEmpty()) {
                binding.txtEmailId.setText(customerDetails.getEmailId());
                binding.txtEmailId.setVisibility(View.VISIBLE);
                binding.txtEmailId.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_txt_mobile_no));
                binding.viewEmailId.setVisibility(View.VISIBLE);
            } else {
                binding.txtEmailId.setVisibility(View.GONE);
                binding.viewEmailId.setVisibility(View.GONE);
            }

            // Set Phone Number
            if (customerDetails.getPhone() != null && !customerDetails.getPhone().isEmpty()) {
                // The shown number is the ISD code, then BaseConstants.SPACE, then the stored
                // phone.
                binding.txtMobileNo.setText(RestaurantModel.getRestaurantModel().getISDCode() + BaseConstants.SPACE + customerDetails.getPhone());
                binding.txtMobileNo.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_txt_mobile_no));
                binding.txtMobileNo.setVisibility(View.VISIBLE);
            } else {
                binding.txtMobileNo.setVisibility(View.GONE);
            }
        }

        // The reward box appears only when the point total is above zero; zero, negative or no
        // customer hides it.
        if (customerDetails != null && customerDetails.getTotalRewardPoints() > 0 && customerDetails.getTotalRewardPoints() > 0) {
            binding.txtLayShadow.setVisibility(View.VISIBLE);
            binding.txtTotalRewardPoints.setText(String.valueOf(customerDetails.getTotalRewardPoints()));
            binding.imageView.setColorFilter(ContextCompat.getColor(getActivity(), R.color.color_btn_add_to_order));
        } else {
            binding.txtLayShadow.setVisibility(View.GONE);
        }

        checkVerifiedUser();
        setDyanamicMessage();

        if (customerDetails != null)
            ValidationClass.isEmpty(customerDetails.getLoyaltynumber());
        // The static flag is cleared before the alert is built, so the welcome message appears
        // only once per registration. The first "%@" placeholder in the text is replaced with the
        // first name.
        if (BaseConstants.isNewUserRegistered) {
            BaseConstants.isNewUserRegistered = false;
            String strMsg = Utils.getAppKeyValue(getActivity(), R.string.thanks_for_signing);
            strMsg = strMsg.replace("%@", CustomerDetails.getCurrentLoginUser().getFirstname());
            CustomDialog.getInstance().showAlert(getActivity(), strMsg, false, Utils.getAppKeyValue(getActivity(), R.string.ok));
        }
    }

    /**
     * Get Customers details. Show Activate Button,if user is not verified.
     */
    private void checkVerifiedUser() {

        // Re-reads the stored user instead of trusting the field, so it reflects what ACTIVATE
        // just saved. A null user counts as unverified and shows both activation buttons.
        customerDetails = CustomerDetails.getCurrentLoginUser();
        if (customerDetails != null && customerDetails.isVerified()) {
            binding.btnActivate.setVisibility(View.GONE);
            binding.btnResendActivate.setVisibility(View.GONE);
        } else {
            binding.btnActivate.setVisibility(View.VISIBLE);
            binding.btnResendActivate.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Show Activate Dialog
     */
    private void showActivateDialog() {

        // A fresh dialog is built on every call and stored in the shared dialog field, which the
        // button listeners below dismiss.
        dialog = new Dialog(getActivity(), R.style.DialogTheme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);

        // Layout To Set On Dialog
        final AlertForgotPassBinding forgotPassBinding = DataBindingUtil.inflate((LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE), R.layout.alert_forgot_pass, null, false);
        forgotPassBinding.txtForgotPass.setText(Utils.getAppKeyValue(getActivity(), R.string.enter_activation_for_verifying));
        forgotPassBinding.edtMobileNo.setHint(Utils.getAppKeyValue(getActivity(), R.string.hint_activation_key));
        // Places the cursor after any existing text in the key field.
        forgotPassBinding.edtMobileNo.setSelection(forgotPassBinding.edtMobileNo.length());
        forgotPassBinding.btnResend.setVisibility(View.VISIBLE);
        forgotPassBinding.btnCancel.setText(Utils.getAppKeyValue(getActivity(), R.string.skip));
        forgotPassBinding.btnSubmit.setText(Utils.getAppKeyValue(getActivity(), R.string.activate));
        forgotPassBinding.btnResend.setText(Utils.getAppKeyValue(getActivity(), R.string.resend_activation));

        dialog.setContentView(forgotPassBinding.getRoot());
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        forgotPassBinding.edtMobileNo.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                // Because && binds tighter than ||, this fires on a non-null Enter key event or on
                // the DONE action. Returning false leaves the event unconsumed, so the editor's
                // default handling still runs.
                if (event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)
                        || (actionId == EditorInfo.IME_ACTION_DONE)) {
                    vaildateActivation(forgotPassBinding, MyAccountFragment.this);
                }
                return false;
            }
        });


        forgotPassBinding.btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vaildateActivation(forgotPassBinding, MyAccountFragment.this);
            }
        });
        forgotPassBinding.btnResend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before the resend request, and the server's reply is shown
                // later through OnSuccess with RESENDACTIVATION.
                dialog.dismiss();
                resendActivationModel.callResendActivationKeyApi(getActivity(), MyAccountFragment.this);
            }
        });

        // Cancel Click
        forgotPassBinding.btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // Any exception from show is only printed, so the dialog may silently not appear.
        try {
            if (dialog != null)
                dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Validate the entered activation key and call the activate API
     */
    private void vaildateActivation(final AlertForgotPassBinding binding, final DataObserver baseObserver) {
        // An empty or whitespace-only key keeps the dialog open and adds a prompt under the
        // instruction text. A non-empty key closes the dialog and is sent as typed, without
        // trimming.
        if (ValidationClass.isEmpty(binding.edtMobileNo.getText().toString().trim())) {
            selectEdittext = binding.edtMobileNo;
            String strMessage = Utils.getAppKeyValue(getActivity(), R.string.enter_activation_for_verifying) + BaseConstants.NEXT_LINE + Utils.getAppKeyValue(getActivity(), R.string.enter_activation_key);
            binding.txtForgotPass.setText(strMessage);

        } else {
            dialog.dismiss();

            // Call activate API
            activateModel = new ActivateModel();
            // baseObserver is this fragment, so the result arrives in OnSuccess or OnFailure with
            // ACTIVATE.
            ActivateModel.callActivateApi(binding.edtMobileNo.getText().toString(), getActivity(), baseObserver);
        }
    }


    /**
     * Logout User
     */
    private void showLogoutDialog() {

        dialog = new Dialog(getActivity(), R.style.DialogTheme);
        final AlertDialogTwoButtonBinding binding = DataBindingUtil.inflate((LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE), R.layout.alert_dialog_two_button, null, false);
        binding.txtForgotPass.setText(Utils.getAppKeyValue(getActivity(), R.string.logout));
        binding.btnYes.setText(Utils.getAppKeyValue(getActivity(), R.string.logout_app));
        binding.btnNo.setText(Utils.getAppKeyValue(getActivity(), R.string.cancel));


        binding.btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // call API on OK CLick
                LogOutModel logOutModel = new LogOutModel();
                logOutModel.CallLogOutApi(getActivity(), MyAccountFragment.this);
            }
        });

        // Cancel button click dismiss dialog
        binding.btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // Neither an outside tap nor back closes this dialog, so only Yes or No can dismiss it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.setContentView(binding.getRoot());
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        try {
            // Skips show when the dialog is already on screen.
            if (dialog != null && !dialog.isShowing())
                dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    @Override
    public void OnFailure(String strErrorMsg, RequestCode tag) {
        // Only an ACTIVATE failure arms the reopen flag; any other failure just shows the server
        // message in the alert.
        if (tag == RequestCode.ACTIVATE) {
            showActivateDialog = true;
        }
        CustomDialog.getInstance().showAlert(getActivity(), strErrorMsg, true, Utils.getAppKeyValue(getActivity(), R.string.ok));
    }

    @Override
    public void OnSuccess(RequestCode tag) {
        switch (tag) {

            // Logout API
            case LOGOUT: {

                // clear user data from shared preffrence
                PrefHelper.getInstance().setBoolean(PrefHelper.KEY_IS_FIRST_ORDER, false);
                // Logout resets the first-order flag and replaces the cart and the current-user
                // record with the default string, so later reads find no logged-in user.
                PrefHelper.getInstance().setString(PrefHelper.KEY_CART, getString(R.string.str_default_string));
                PrefHelper.getInstance().setString(PrefHelper.KEY_CURRENT_LOGGED_IN_USER, getString(R.string.str_default_string));

                // The extra CustomerDetails logout runs only for accounts registered through
                // Facebook or Google; other register types skip it.
                if (customerDetails != null && (customerDetails.getRegisterBy() == RegisterBy.FACEBOOK.getType() ||
                        customerDetails.getRegisterBy() == RegisterBy.GOOGLE.getType())) {
                    CustomerDetails.logoutUser();
                }

                myHomeActivity.onBackPressed();
                // The logged-out flag is set after leaving this screen, for whatever reads it
                // next.
                BaseConstants.IS_USERLOGGED_OUT = true;
                break;
            }

            // CustomerUpdate Details API
            case GET_CUSTOMER: {

                // Get user details from shared preffrence
                customerDetails = CustomerDetails.getCurrentLoginUser();
                if (customerDetails != null) {
                    UpdateCustomerModel updateCustomerModel = UpdateCustomerModel.getUpdateCustomerModel();

                    if (updateCustomerModel != null) {
                        customerDetails.setCustomerId(updateCustomerModel.getCustomerId());
                        customerDetails.setFirstname(updateCustomerModel.getFirstname());
                        customerDetails.setEmailId(updateCustomerModel.getEmailId());
                        customerDetails.setPhone(updateCustomerModel.getPhone());
                        customerDetails.setVerified(updateCustomerModel.isVerified());
                        customerDetails.setTotalRewardPoints(updateCustomerModel.getTotalRewardPoints());
                    }
                    customerDetails.setLoyaltynumber(customerDetails.getLoyaltynumber());
                    // save data into shared preference;
                    CustomerDetails.saveLoginUserCredentials(customerDetails);
                }
                init();
                break;
            }

            // Activate API
            case ACTIVATE: {
                try {
                    // The flag is set first, so it stays set even if reading the message throws.
                    // On success the local user is marked verified and saved, and
                    // checkVerifiedUser hides both activation buttons.
                    activationDone = true;
                    JSONObject jsonObject = ActivateModel.getActivateModel();
                    String strMsg = jsonObject.getString(getString(R.string.key_message));
                    CustomDialog.getInstance().showAlert(getActivity(), strMsg, true, Utils.getAppKeyValue(getActivity(), R.string.ok));
                    customerDetails = CustomerDetails.getCurrentLoginUser();
                    customerDetails.setVerified(true);
                    CustomerDetails.saveLoginUserCredentials(customerDetails);
                    checkVerifiedUser();
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                break;
            }
            case RESENDACTIVATION: {
                try {
                    // Shows the message the server returned for the resend request. Any exception
                    // while reading it is only printed.
                    JSONObject jsonObject = ResendActivationModel.getObjResponse();
                    String strMsg = jsonObject.getString(getString(R.string.key_message));
                    CustomDialog.getInstance().showAlert(getActivity(), strMsg, true, Utils.getAppKeyValue(getActivity(), R.string.ok));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Sets the button and label texts from the app's key values rather than straight from the
     * layout.
     */
    private void setDyanamicMessage() {
        binding.txtRewardPoints.setText(Utils.getAppKeyValue(getActivity(), R.string.total_rewards));
        binding.btnEdit.setText(Utils.getAppKeyValue(getActivity(), R.string.edit));
        binding.btnActivate.setText(Utils.getAppKeyValue(getActivity(), R.string.activate));
        binding.btnResendActivate.setText(Utils.getAppKeyValue(getActivity(), R.string.resend_activation));
        binding.btnLogout.setText(Utils.getAppKeyValue(getActivity(), R.string.logout_app));
    }

    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {

            // Back Button Click
            case R.id.layBack: {
                // Back restarts NavigationActivity with clear-top and new-task flags, then
                // finishes the current activity with a right slide.
                Intent intent = new Intent(myHomeActivity, NavigationActivity.class);
                try {
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                } catch (Exception e) {
                    e.printStackTrace();
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                }
                startActivity(intent);
                myHomeActivity.finish();
                myHomeActivity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
                break;

            }
            case R.id.imgCart: {
                OrderFragment orderFragment = new OrderFragment();
                myHomeActivity.loadFragment(orderFragment, true, true);
                break;
            }

            case R.id.btnEdit: {
                Intent intent = new Intent(getActivity(), RegistrationActivity.class);
                // Opens registration with IS_FROM_MY_ACCOUNT set to BOOLEAN_TRUE. Coming back
                // triggers onResume, which fetches the customer details again.
                intent.putExtra(BaseConstants.IS_FROM_MY_ACCOUNT, BaseConstants.BOOLEAN_TRUE);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
                break;
            }

            // Activate Button Click
            case R.id.btnActivate: {
                showActivateDialog();
                break;
            }
            // Hides the alert first, then acts on whichever flag an earlier API result left set,
            // clearing each before it is used.
            case R.id.btnOk: {
                CustomDialog.getInstance().hide();

                if (showActivateDialog) {
                    showActivateDialog = false;
                    showActivateDialog();
                }

                if (activationDone) {
                    activationDone = false;
                    checkVerifiedUser();
                }
                break;
            }

            // Yes and No here only close the CustomDialog alert; the logout dialog's buttons have
            // their own listeners.
            case R.id.btnYes:
            case R.id.btnNo: {
                CustomDialog.getInstance().hide();
                break;
            }

            // Resend Activation Key
            case R.id.btnResendActivate: {
                // Requests a new activation key directly, without opening the activation dialog.
                // This uses the model created in init.
                resendActivationModel.callResendActivationKeyApi(getActivity(), this);
                break;
            }

            // LogOut Button Click
            case R.id.btnLogout: {
                showLogoutDialog();
                break;
            }
        }
    }

    //  Call CustomerDetails API
    private void customerUpdateDetailsApi(boolean showProgressDialog) {
        // A new model is made on each call; the server's reply is read back through
        // UpdateCustomerModel.getUpdateCustomerModel in OnSuccess.
        UpdateCustomerModel updateCustomerModel = new UpdateCustomerModel();
        updateCustomerModel.getCustomerDetails(getActivity(), this, showProgressDialog);
    }

}
