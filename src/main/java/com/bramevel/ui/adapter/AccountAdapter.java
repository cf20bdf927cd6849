/*
 * Keeps the full account list and a shown list that starts as the same list. getCount, getItem and
 * getView read the shown list, and the filter builds a new shown list from the full one and then
 * refreshes the rows. Each row's click passes that row's account to the constructor's listener,
 * which may be null.
 */
package com.bramevel.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.bramevel.common.beans.Account;

import java.util.ArrayList;
import java.util.List;

/**
 * Drop-down of the saved login accounts. Typing filters them by user name prefix; tapping a row
 * hands its account to the listener.
 */
public class AccountAdapter extends BaseAdapter implements Filterable {
    private final LayoutInflater inflater;
    private final List<Account> accounts;
    private List<Account> shown;
    private final OnAccountSelected listener;

    public AccountAdapter(Context context, List<Account> accounts, OnAccountSelected listener) {
        this.inflater = LayoutInflater.from(context);
        this.accounts = accounts;
        // Until the first filter pass the shown list is the caller's list object itself, not a
        // copy.
        this.shown = accounts;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return shown.size();
    }

    @Override
    public Account getItem(int position) {
        return shown.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(android.R.layout.simple_dropdown_item_1line, parent, false);
        }
        final Account account = getItem(position);
        ((TextView) convertView).setText(account.getUserName());
        // A new listener is set on every bind, recycled rows included, so a reused row reports the
        // account it now shows.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAccountSelected(account);
                }
            }
        });
        return convertView;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence prefix) {
                // Filter runs this off the main thread. Matching is case-sensitive: prefix "Li"
                // keeps "Lisa" but not "lisa". A null prefix keeps every account, including those
                // with a null name.
                List<Account> matches = new ArrayList<Account>();
                for (Account account : accounts) {
                    String name = account.getUserName();
                    if (prefix == null || (name != null && name.startsWith(prefix.toString()))) {
                        matches.add(account);
                    }
                }
                FilterResults results = new FilterResults();
                results.values = matches;
                results.count = matches.size();
                return results;
            }

            @SuppressWarnings("unchecked")
            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Runs on the main thread with the list from performFiltering, replacing the shown
                // list before the rows refresh.
                shown = (List<Account>) results.values;
                notifyDataSetChanged();
            }

            @Override
            public CharSequence convertResultToString(Object resultValue) {
                // The user name is the text the field receives when an account is chosen.
                return ((Account) resultValue).getUserName();
            }
        };
    }

    public interface OnAccountSelected {
        void onAccountSelected(Account account);
    }
}
