/*
 * Binds OnlineDictionaryData entries to rows of dictionary_item_layout, one row per list element.
 * Each row has three text views. onBindViewHolder shows a field only when it holds real text,
 * hides the view otherwise, then plays a fall-down animation on the row.
 */
package com.selnovia.pttoen.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.selnovia.pttoen.Model.OnlineDictionaryData;
import com.selnovia.pttoen.R;

import java.util.ArrayList;

public class DictionaryDataRecyclerAdapter extends RecyclerView.Adapter<DictionaryDataRecyclerAdapter.MyViewHolder> {

    /**
     * Kept by reference, so changes to the caller's list show only once the caller notifies this
     * adapter.
     */
    ArrayList<OnlineDictionaryData> dictionaryList;
    Context context;

    public DictionaryDataRecyclerAdapter(Context context, ArrayList<OnlineDictionaryData> dictionaryList) {
        this.context = context;
        this.dictionaryList = dictionaryList;
    }


    @Override
    public DictionaryDataRecyclerAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.dictionary_item_layout, parent, false);
        DictionaryDataRecyclerAdapter.MyViewHolder myViewHolder = new DictionaryDataRecyclerAdapter.MyViewHolder(v);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(DictionaryDataRecyclerAdapter.MyViewHolder holder, final int position) {
        try {
            final OnlineDictionaryData data = dictionaryList.get(position);
            String english_word, meaning_text, phrase_text;

            // english_word goes to edit_text, hindi_word to the view with id phrase_text, and
            // use_in_sentence to the view with id meaning_text.
            english_word = data.english_word;
            meaning_text = data.hindi_word;
            phrase_text = data.use_in_sentence;

            // A value counts as missing when it is null, empty or the literal text "null". Its
            // view is then set GONE, so the row closes up, and a recycled row that showed text
            // before is hidden again. Shown values are trimmed, so " water " displays as "water".
            if ((english_word != null) && !english_word.isEmpty() && !english_word.equals("null")) {
                holder.edit_text.setVisibility(View.VISIBLE);
                holder.edit_text.setText(english_word.trim());
            } else {
                holder.edit_text.setVisibility(View.GONE);
            }

            if ((meaning_text != null) && !meaning_text.isEmpty() && !meaning_text.equals("null")) {
                holder.phrase_txt_dictionary.setVisibility(View.VISIBLE);
                holder.phrase_txt_dictionary.setText(meaning_text.trim());
            } else {
                holder.phrase_txt_dictionary.setVisibility(View.GONE);
            }

            if ((phrase_text != null) && !phrase_text.isEmpty() && !phrase_text.equals("null")) {
                holder.meaning_txt_dictionary.setVisibility(View.VISIBLE);
                holder.meaning_txt_dictionary.setText(phrase_text.trim());
            } else {
                holder.meaning_txt_dictionary.setVisibility(View.GONE);
            }

            // Bound positions are 0 or more, so the animation runs on every bind, including rows
            // rebound while scrolling.
            if(position>-1) {
                Animation animation = AnimationUtils.loadAnimation(context, R.anim.item_animation_fall_down);
                holder.itemView.startAnimation(animation);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return dictionaryList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView edit_text, meaning_txt_dictionary, phrase_txt_dictionary;

        /**
         * Looks up the three views once per inflated row, so each later bind reuses them.
         */
        public MyViewHolder(View view) {
            super(view);
            edit_text = (TextView) view.findViewById(R.id.edit_text);
            meaning_txt_dictionary = (TextView) view.findViewById(R.id.meaning_text);
            phrase_txt_dictionary = (TextView) view.findViewById(R.id.phrase_text);
        }
    }
}
