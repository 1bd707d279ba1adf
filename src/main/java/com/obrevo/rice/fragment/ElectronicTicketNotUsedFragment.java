/*
 * Supplies its layout through @ContentView, and every hook and HTTP callback here is empty. Its
 * own code fetches nothing and reacts to no response, so it shows only that layout.
 */
package com.obrevo.rice.fragment;

import com.obrevo.rice.R;
import com.obrevo.rice.http.HttpCenter;

import org.xutils.view.annotation.ContentView;

@ContentView(R.layout.fragment_electronic_ticket_not_used)
public class ElectronicTicketNotUsedFragment extends BaseFragment implements HttpCenter.XCallBack{
    @Override
    protected void doInit() {

    }

    @Override
    protected void doBussiness() {

    }


    @Override
    public void onSuccess(String result, int what) {

    }

    @Override
    public void onError(Throwable ex, int what) {

    }

    @Override
    public void onCancelled(int what) {

    }
}
