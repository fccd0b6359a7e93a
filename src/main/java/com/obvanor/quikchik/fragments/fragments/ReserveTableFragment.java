/*
 * Collects a table reservation. Name, phone and e-mail are prefilled from the logged-in customer,
 * picking a date fetches the bookable times for it, and reserve sends the form. Both responses
 * reach the same OnSuccess: a TABLE_RESERVATION success shows the stored confirmation message, and
 * any other success is treated as the time list, adding one radio button per slot. bookingDate is
 * shared between the picker callback and reserve, so the date sent is the one last picked.
 */
package com.obvanor.quikchik.fragments.fragments;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.obvanor.quikchik.R;
import com.obvanor.quikchik.databinding.HeaderHomeBinding;
import com.obvanor.quikchik.fragments.api.RequestCode;
import com.obvanor.quikchik.fragments.customdialog.CustomDialog;
import com.obvanor.quikchik.fragments.helpers.PrefHelper;
import com.obvanor.quikchik.fragments.interfaces.DataObserver;
import com.obvanor.quikchik.fragments.models.CustomerDetails;
import com.obvanor.quikchik.fragments.models.ReserveTableModel;
import com.obvanor.quikchik.fragments.models.ReserveTimeTableModel;
import com.obvanor.quikchik.fragments.utils.Utils;
import com.obvanor.quikchik.fragments.validator.ValidationClass;

import java.util.Calendar;
import java.util.Collection;
import java.util.Locale;

/**
 * Table reservation: a date, then one of the times the service offers for that weekday, then who
 * and how many.
 */
public class ReserveTableFragment extends BaseFragment implements DataObserver {
    private View rootView;
    /**
     * Date last picked, as day-month-year with dashes; empty until one is picked.
     */
    private String bookingDate = "";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.frag_reserve_table, container, false);
        showTitle(rootView, Utils.getAppKeyValue(getActivity(), R.string.reserve_table));
        updateCartBadge(new HeaderHomeBinding(rootView.findViewById(R.id.header)));
        CustomerDetails customer = CustomerDetails.getCurrentLoginUser();
        ((EditText) rootView.findViewById(R.id.edtName)).setText(customer.getFirstname());
        ((EditText) rootView.findViewById(R.id.edtPhone)).setText(customer.getPhone());
        ((EditText) rootView.findViewById(R.id.edtEmail)).setText(customer.getEmailId());
        return rootView;
    }

    private void pickDate() {
        Calendar today = Calendar.getInstance();
        DatePickerDialog picker = new DatePickerDialog(getActivity(), (view, year, month, day) -> {
            // DatePicker months are zero-based, hence month + 1; day 5 with month index 2 gives
            // "05-03-" followed by the four-digit year.
            bookingDate = String.format(Locale.US, "%02d-%02d-%04d", day, month + 1, year);
            ((TextView) rootView.findViewById(R.id.txtDate)).setText(bookingDate);
            ((RadioGroup) rootView.findViewById(R.id.layTimes)).removeAllViews();
            // The old time buttons were removed just above, so only slots for the new date appear
            // when this response adds them.
            new ReserveTimeTableModel().callReserveTimeTableApi(getActivity(), this, bookingDate);
        }, today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
        // Past days cannot be picked; today is the earliest choice.
        picker.getDatePicker().setMinDate(today.getTimeInMillis());
        picker.show();
    }

    private String field(int id) {
        return ((EditText) rootView.findViewById(id)).getText().toString().trim();
    }

    private void reserve() {
        RadioGroup times = rootView.findViewById(R.id.layTimes);
        // getCheckedRadioButtonId returns -1 when nothing is checked, which finds no view, so time
        // stays null until a slot is chosen.
        RadioButton time = times.findViewById(times.getCheckedRadioButtonId());
        if (time == null) {
            alert(Utils.getAppKeyValue(getActivity(), R.string.choose_date_and_time));
            return;
        }
        // The comment is optional; these four fields must be non-empty after trimming.
        for (int id : new int[]{R.id.edtName, R.id.edtPhone, R.id.edtEmail, R.id.edtPersons}) {
            if (ValidationClass.isEmpty(field(id))) {
                alert(Utils.getAppKeyValue(getActivity(), R.string.fill_all_fields));
                return;
            }
        }
        ReserveTableModel reservation = new ReserveTableModel();
        reservation.setName(field(R.id.edtName));
        reservation.setPhone(field(R.id.edtPhone));
        reservation.setEmail(field(R.id.edtEmail));
        reservation.setNoofperson(Integer.parseInt(field(R.id.edtPersons)));
        reservation.setComment(field(R.id.edtComment));
        reservation.setBookingdate(bookingDate);
        // The time sent is the text of the chosen button, which is the slot's booking time as the
        // service returned it.
        reservation.setBookingtime(time.getText().toString());
        // Falls back to an empty string when no location phone is stored.
        reservation.setOwnerphone(PrefHelper.getInstance().getString(PrefHelper.KEY_APP_LOCATION_PHONE, ""));
        reservation.setAppName(getString(R.string.app_name));
        reservation.callReserveTableApi(getActivity(), this);
    }

    private void alert(String message) {
        CustomDialog.getInstance().showAlert(getActivity(), message, true, Utils.getAppKeyValue(getActivity(), R.string.ok));
    }

    @Override
    @SuppressWarnings("unchecked")
    public void OnSuccess(RequestCode requestCode) {
        if (requestCode == RequestCode.TABLE_RESERVATION) {
            alert(PrefHelper.getInstance().getString(PrefHelper.KEY_RESERVE_TABLE_MESSAGE, ""));
            return;
        }
        RadioGroup times = rootView.findViewById(R.id.layTimes);
        // Any success other than the reservation is the time-table response; the unchecked cast
        // treats the model's result as a collection of slots.
        for (ReserveTimeTableModel slot : (Collection<ReserveTimeTableModel>) ReserveTimeTableModel.getReserveTableModel()) {
            RadioButton button = new RadioButton(getActivity());
            // Each button gets a fresh id so the group can report which one is checked.
            button.setId(View.generateViewId());
            button.setText(slot.getBookingtime());
            times.addView(button);
        }
    }

    @Override
    public void OnFailure(String errorMessage, RequestCode requestCode) {
        alert(errorMessage);
    }

    @Override
    public void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.btnPickDate:
                pickDate();
                break;
            case R.id.btnReserve:
                reserve();
                break;
            default:
                onHeaderClick(view);
        }
    }
}
