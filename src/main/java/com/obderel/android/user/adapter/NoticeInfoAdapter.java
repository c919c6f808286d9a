/*
 * Binds announcements to cards, one per list item, each showing title, publish time and content as
 * the model holds them.
 */
package com.obderel.android.user.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obderel.android.R;
import com.obderel.android.business.comm.AnnouncementContext;

import java.util.ArrayList;

/** The notices, one card each: title, time and text. */
public class NoticeInfoAdapter extends RecyclerView.Adapter<NoticeInfoAdapter.Holder> {
    private final ArrayList<AnnouncementContext> notices;

    public NoticeInfoAdapter(ArrayList<AnnouncementContext> notices) {
        // A null list becomes an empty one, so getItemCount gives 0 instead of failing on size.
        this.notices = notices == null ? new ArrayList<AnnouncementContext>() : notices;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.user_notice_item, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        AnnouncementContext notice = notices.get(position);
        holder.title.setText(notice.title);
        // publishTime is shown as the model's text, with no date formatting here.
        holder.time.setText(notice.publishTime);
        holder.content.setText(notice.content);
    }

    @Override
    public int getItemCount() {
        return notices.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView time;
        final TextView content;

        Holder(View view) {
            super(view);
            // Found once per inflated card, so binding only sets the three texts.
            title = (TextView) view.findViewById(R.id.notice_title);
            time = (TextView) view.findViewById(R.id.notice_time);
            content = (TextView) view.findViewById(R.id.notice_content);
        }
    }
}
