package com.lanrobex.app.ui.activity;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanrobex.app.AppTestBase;
import com.lanrobex.app.ui.fragment.PersonalCenterFragment;
import com.selsalor.shell.R;


/** What a user does on the settings screens: finds a list row by its text. */
abstract class Steps extends AppTestBase {

    /** The shown row of a list with this text, or else a row the list's adapter makes for the item with it, or null. */
    static View row(ViewGroup list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        RecyclerView.Adapter adapter = list instanceof RecyclerView ? ((RecyclerView) list).getAdapter() : null;
        for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            if (texts(holder.itemView).contains(text)) {
                return holder.itemView;
            }
        }
        return null;
    }

    /** The function of the all-functions screen with this name (in whichever group it is), or null. */
    static View function(AllFunctionsActivity functions, String name) {
        for (int list : new int[]{R.id.RvImportant, R.id.RvHomePage, R.id.RvOther}) {
            View row = row(functions.findViewById(list), name);
            if (row != null) {
                return row.findViewById(R.id.rl_item);
            }
        }
        return null;
    }

    /** Taps an entry of the personal centre's grid. */
    static void tapPersonalCentre(HomeActivity home, String entry) {
        tap(home.findViewById(R.id.LlCenter));
        tap(row(fragment(home, PersonalCenterFragment.class).getView().findViewById(R.id.RvIcon), entry).findViewById(R.id.ll_item));
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
