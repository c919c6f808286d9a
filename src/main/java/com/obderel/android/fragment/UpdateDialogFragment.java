/*
 * Shows a custom dialog with a version name, a description and two buttons. The update button runs
 * the callback and then closes the dialog, and the later button only closes it. All fields are
 * plain setters read when the dialog is built, and none of them is saved for recreation.
 */
package com.obderel.android.fragment;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.obderel.android.R;

/**
 * Shows a new version's name and description. Its update button tells the callback and closes.
 */
public class UpdateDialogFragment extends DialogFragment {
    public interface UpdateCallback {
        void onUpdate();
    }

    private String description;
    private String downloadUrl;
    private String versionName;
    private UpdateCallback updateCallback;

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public void setUpdateCallback(UpdateCallback updateCallback) {
        this.updateCallback = updateCallback;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity());
        // Inflated with no parent and then given to setContentView, which supplies the layout
        // parameters.
        View view = getActivity().getLayoutInflater().inflate(R.layout.update_dialog_layout, null);
        ((TextView) view.findViewById(R.id.update_version_name)).setText(versionName);
        ((TextView) view.findViewById(R.id.update_description)).setText(description);
        // The callback runs before the dismiss, so it runs while the fragment is still attached.
        view.findViewById(R.id.update_now).setOnClickListener(v -> {
            if (updateCallback != null) {
                updateCallback.onUpdate();
            }
            dismissAllowingStateLoss();
        });
        // Closes without telling the callback.
        view.findViewById(R.id.update_later).setOnClickListener(v -> dismissAllowingStateLoss());
        dialog.setContentView(view);
        return dialog;
    }
}
