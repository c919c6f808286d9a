/*
 * Stores the corporate note tooltips as one comma-joined string, replacing empty entries with a
 * placeholder.
 */
package com.obderel.android.home.activity;

import com.obderel.android.business.account.GetCorpNoteToolTipResponse;
import com.obderel.android.storage.AppInfoHelper;

import rx.functions.Action1;

class NoteTipsCallback implements Action1
{
    final IndexActivity activity;

    NoteTipsCallback(IndexActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void call(Object response)
    {
        this.saveNoteTips((GetCorpNoteToolTipResponse) response);
    }

    public void saveNoteTips(GetCorpNoteToolTipResponse result)
    {
        // Only indexes 0 to 2 are read, so an array with fewer entries throws
        // ArrayIndexOutOfBoundsException; a null entry is not replaced and becomes the text null.
        if ("".equals(result.NoteToolTips[0]))
        {
            result.NoteToolTips[0] = "无";
        }
        if ("".equals(result.NoteToolTips[1]))
        {
            result.NoteToolTips[1] = "无";
        }
        if ("".equals(result.NoteToolTips[2]))
        {
            result.NoteToolTips[2] = "无";
        }
        // The response array was changed in place above; for example {"A", "", "C"} is saved as
        // A,无,C.
        String content = result.NoteToolTips[0] + "," + result.NoteToolTips[1] + "," + result.NoteToolTips[2];
        AppInfoHelper.saveNoteToolTips(activity.getApplicationContext(), content);
    }
}
