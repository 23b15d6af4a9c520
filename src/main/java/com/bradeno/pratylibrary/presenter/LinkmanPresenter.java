/*
 * Drives contact (linkman) operations. Each action shows a numbered progress state on a view,
 * starts a LinkmanApi or PartyApi request, and leaves the result to a callback that holds this
 * presenter and hides the same numbered state. Add and update report to linkmanView, list and
 * delete report to listView, and code verification reports to a view the caller passes in.
 */
package com.bradeno.pratylibrary.presenter;

import android.content.Context;

import com.bradeno.pratylibrary.api.LinkmanApi;
import com.bradeno.pratylibrary.api.PartyApi;
import com.bradeno.pratylibrary.bean.Linkman;
import com.bradeno.pratylibrary.iview.CountProgressView;
import com.bradeno.pratylibrary.iview.LinkmanListView;
import com.bradeno.pratylibrary.iview.StatusMessageView;

/**
 * 常用联系人相关的presenter
 */

public class LinkmanPresenter {
    private Context context;
    private LinkmanApi api;
    /**
     * Package-private, and the callbacks in this package read these fields directly. The
     * two-argument constructor leaves listView null and the context-only constructor leaves both
     * views null, so listing and deleting need the three-argument constructor.
     */
    StatusMessageView linkmanView;
    LinkmanListView listView;

    public LinkmanPresenter(Context context, StatusMessageView view) {
        this.context = context;
        this.linkmanView = view;
        api = new LinkmanApi();
    }

    public LinkmanPresenter(Context context, LinkmanListView listView, StatusMessageView view) {
        this.context = context;
        this.listView = listView;
        this.linkmanView = view;
        api = new LinkmanApi();
    }

    public LinkmanPresenter(Context context) {
        this.context = context;
        api = new LinkmanApi();
    }

    public void verifyCode(String partyId, String mobile, String identifyCode, CountProgressView codeView) {
        codeView.showProgress(9);
        // A new PartyApi is built on each call because this presenter only holds a LinkmanApi. The
        // 9 shown here is the code VerifyCallback hides.
        new PartyApi().validateIdentifyCode(context, partyId, mobile, identifyCode, new VerifyCallback(this, codeView));
    }

    public void addLinkman(Linkman info) {
        this.linkmanView.showProgress(24);
        api.addLinkman(context, info, new LinkmanAddCallback(this));
    }

    public void updateLinkman(Linkman info, String id) {
        this.linkmanView.showProgress(33);
        api.updateLinkman(context, id, info, new LinkmanUpdateCallback(this));
    }

    public void loadLinkmanList() {
        this.listView.showProgress(25);
        api.getLinkmanList(context, new LinkmanListCallback(this));
    }

    public void deleteLinkman(String linkmanId) {
        this.listView.showProgress(32);
        api.deleteLinkman(context, linkmanId, new LinkmanDeleteCallback(this));
    }

}
