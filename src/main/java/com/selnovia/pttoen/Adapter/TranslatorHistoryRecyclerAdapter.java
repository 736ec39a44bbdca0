/*
 * Binds TranslatorHistoryModel entries to rows showing the input and result text, sized from
 * TranslatorActivity.prefTextSize when that holds a number. Tapping a row finishes the hosting
 * activity with result code 100, passing the row position and the entry's isPtToEn flag.
 * removeItem and restoreItem edit TranslatorActivity.MainList directly rather than this adapter's
 * own list. They match what is displayed only when the adapter was built over that same list, as
 * TranslatorHistory does.
 */
package com.selnovia.pttoen.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selnovia.pttoen.Activity.TranslatorActivity;
import com.selnovia.pttoen.Model.TranslatorHistoryModel;
import com.selnovia.pttoen.R;

import java.util.ArrayList;

public class TranslatorHistoryRecyclerAdapter extends RecyclerView.Adapter<TranslatorHistoryRecyclerAdapter.MyViewHolder> {

    Context context;
    /**
     * getItemCount and onBindViewHolder read this list, while removeItem and restoreItem edit
     * TranslatorActivity.MainList.
     */
    ArrayList<TranslatorHistoryModel> historyList;

    public TranslatorHistoryRecyclerAdapter(Context context, ArrayList<TranslatorHistoryModel> historyList) {
        this.context = context;
        this.historyList = historyList;
    }


    @Override
    public TranslatorHistoryRecyclerAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.translator_history_item_layout, parent, false);
        TranslatorHistoryRecyclerAdapter.MyViewHolder myViewHolder = new TranslatorHistoryRecyclerAdapter.MyViewHolder(v);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(TranslatorHistoryRecyclerAdapter.MyViewHolder holder, final int position) {
        try {

            final TranslatorHistoryModel item = historyList.get(position);

            String inputString_, resultString_;
            inputString_ = item.getInputText();

            resultString_ = item.getResultText();

            holder.input_txt_history.setText(inputString_);
            holder.result_txt_history.setText(resultString_);

            try {
                // prefTextSize is a string and is applied only when it is non-empty and not
                // "null". It is parsed as a whole number for setTextSize, which takes scaled
                // pixels. A non-numeric value such as "large" makes parseInt throw; the inner
                // catch logs it, the texts keep their current size, and the click listener below
                // is still set.
                if ((TranslatorActivity.prefTextSize != null) && (!TranslatorActivity.prefTextSize.isEmpty()) && (!TranslatorActivity.prefTextSize.equals("null"))) {
                    holder.input_txt_history.setTextSize(Integer.parseInt(TranslatorActivity.prefTextSize));
                    holder.result_txt_history.setTextSize(Integer.parseInt(TranslatorActivity.prefTextSize));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The listener captures position as it was at bind time, so rows must be rebound after
            // removals or insertions for the "pos" extra to match the list.
            holder.frame1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The context is cast to Activity. Whatever started that activity for a result
                    // receives code 100, with "pos" as the tapped index and "boolean" as the
                    // entry's isPtToEn value.
                    if (context != null) {

                        Intent intent = new Intent();
                        intent.putExtra("pos", position);
                        intent.putExtra("boolean", item.isPtToEn());
                        ((Activity) context).setResult(100, intent);
                        ((Activity) context).finish();
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return historyList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView input_txt_history, result_txt_history;
        public RelativeLayout viewBackground, viewForeground;
        public FrameLayout frame1;

        public MyViewHolder(View view) {
            super(view);

            input_txt_history = (TextView) view.findViewById(R.id.input_txt_history);
            result_txt_history = (TextView) view.findViewById(R.id.result_txt_history);
            viewBackground = (RelativeLayout) view.findViewById(R.id.view_background);
            viewForeground = (RelativeLayout) view.findViewById(R.id.view_foreground);
            frame1 = (FrameLayout) view.findViewById(R.id.frame1);
        }
    }

    /**
     * Removes the entry from the shared list, then notifies. notifyItemRangeChanged from position
     * onward rebinds the following rows so their click listeners capture their new indices, and
     * notifyDataSetChanged then rebinds every row. Example: removing index 1 from four entries
     * leaves three, and the old index 2 is rebound as 1. An index outside the list makes remove
     * throw; the catch logs it and nothing changes.
     */
    public void removeItem(int position) {
        try {
            TranslatorActivity.MainList.remove(position);
            notifyItemRemoved(position);
            notifyItemRangeChanged(position, getItemCount());
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called by TranslatorHistory's Snackbar undo with the entry and index captured before the
     * removal.
     */
    public void restoreItem(TranslatorHistoryModel item, int position) {
        try {
            // position must be from 0 to size. Outside that range add throws, the catch logs it,
            // and the item is not restored. The rows from position on are rebound, as in
            // removeItem, so each click listener captures its shifted position.
            TranslatorActivity.MainList.add(position, item);
            notifyItemInserted(position);
            notifyItemRangeChanged(position, getItemCount());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
