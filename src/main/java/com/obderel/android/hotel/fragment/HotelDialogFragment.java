/*
 * Builds a multi-choice list dialog from a snapshot of the shared passenger cache's selection, and
 * on the positive button narrows that shared selection in place before handing the still-open
 * dialog to the listener given through the setter.
 */
package com.obderel.android.hotel.fragment;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.text.TextUtils;

import com.afollestad.materialdialogs.MaterialDialog;
import com.obderel.android.R;
import com.obderel.android.business.account.PersonModel;
import com.obderel.android.data.PassengerCache;

import java.util.ArrayList;

/**
 * Lists the chosen guests, all ticked. On confirm the unticked ones leave the selection, then the
 * listener is told (it dismisses the dialog itself).
 */
public class HotelDialogFragment extends DialogFragment {

    public interface HotelDialogListener {
        void onConfirm(MaterialDialog dialog);
    }

    /**
     * May stay null; then confirming only trims the selection and the dialog stays open, since the
     * builder turns automatic dismissal off.
     */
    private HotelDialogListener listener;

    public void setHotelDialogListener(HotelDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A copy, so dialog indices keep pointing at the same guests even after confirm changes
        // the cached list.
        final ArrayList<PersonModel> guests = new ArrayList<>(PassengerCache.getInstance().selectedPassengers);
        ArrayList<String> names = new ArrayList<>();
        // One entry per guest holding its own index, so every row starts ticked; three guests give
        // {0, 1, 2}.
        Integer[] ticked = new Integer[guests.size()];
        for (int i = 0; i < guests.size(); i++) {
            PersonModel guest = guests.get(i);
            // Falls back to the English full name when the user name is null or empty.
            names.add(TextUtils.isEmpty(guest.userName) ? guest.fullENName : guest.userName);
            ticked[i] = i;
        }
        // The callback returning true accepts every tick change, and autoDismiss(false) keeps
        // either button from closing the dialog by itself.
        return new MaterialDialog.Builder(getActivity())
                .title(R.string.picker_selected_title)
                .items(names)
                .itemsCallbackMultiChoice(ticked, (dialog, which, text) -> true)
                .positiveText(R.string.confirm)
                .negativeText(R.string.cancel)
                .autoDismiss(false)
                .onPositive((dialog, which) -> {
                    ArrayList<PersonModel> kept = new ArrayList<>();
                    // Guests A, B, C with B unticked give indices {0, 2}, so kept is [A, C].
                    for (Integer index : dialog.getSelectedIndices()) {
                        kept.add(guests.get(index));
                    }
                    // Removes from the shared selection every passenger not in kept, by
                    // PersonModel equality, including any added after the dialog opened.
                    PassengerCache.getInstance().selectedPassengers.retainAll(kept);
                    if (listener != null) {
                        listener.onConfirm(dialog);
                    }
                })
                .onNegative((dialog, which) -> dialog.dismiss())
                .build();
    }
}
