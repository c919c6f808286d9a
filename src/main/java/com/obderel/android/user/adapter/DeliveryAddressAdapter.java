/*
 * Binds delivery addresses to list rows, and each tap hands its address to the callback. The list
 * is held as given, and its size is the item count.
 */
package com.obderel.android.user.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obderel.android.R;
import com.obderel.android.business.flight.CommonDeliveryAddressModel;

import java.util.List;

/** The delivery addresses, one row each (receiver, mobile, address); a tap selects one. */
public class DeliveryAddressAdapter extends RecyclerView.Adapter<DeliveryAddressAdapter.Holder> {

    public interface DeliveryAddressCallback {
        void onAddressSelected(CommonDeliveryAddressModel address);
    }

    private final List<CommonDeliveryAddressModel> addresses;
    private final DeliveryAddressCallback callback;

    public DeliveryAddressAdapter(List<CommonDeliveryAddressModel> addresses, DeliveryAddressCallback callback) {
        this.addresses = addresses;
        this.callback = callback;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.user_address_item, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        final CommonDeliveryAddressModel address = addresses.get(position);
        // Receiver and mobile share one line, two spaces apart: receiver "Ann" and mobile "555"
        // read "Ann  555".
        holder.receiver.setText(address.receiver + "  " + address.mobile);
        holder.address.setText(address.address);
        // A new listener on each bind, so a recycled row selects its current address, not the one
        // it showed before.
        holder.itemView.setOnClickListener(v -> callback.onAddressSelected(address));
    }

    @Override
    public int getItemCount() {
        return addresses.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        final TextView receiver;
        final TextView address;

        Holder(View view) {
            super(view);
            // Looked up once per inflated row, so each bind only sets text.
            receiver = (TextView) view.findViewById(R.id.address_receiver);
            address = (TextView) view.findViewById(R.id.address_text);
        }
    }
}
