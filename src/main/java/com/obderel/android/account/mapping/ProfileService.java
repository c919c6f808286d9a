/*
 * Static wrappers over ProfileApi. Each one gets the api, passes the raw Observable through
 * AccountService.checked and then AccountService.onMain, and forwards the caller's request object
 * unchanged. getAnnouncements also unwraps the response to its announcement list.
 */
package com.obderel.android.account.mapping;

import com.obderel.android.MiutripApplication;
import com.obderel.android.business.account.AddIDCardRequest;
import com.obderel.android.business.account.AddIDCardResponse;
import com.obderel.android.business.account.SaveDeliverRequest;
import com.obderel.android.business.account.SaveDeliverResponse;
import com.obderel.android.business.comm.AnnouncementContext;
import com.obderel.android.business.comm.GetAnnouncementRequest;
import com.obderel.android.business.comm.GetCostCenterListRequest;
import com.obderel.android.business.comm.GetCostCenterListResponse;

import java.util.ArrayList;

import rx.Observable;

/**
 * The profile calls of ProfileApi, chained like AccountService's: failures become
 * RequestErrorThrowable, a result other than "0" is refused, results arrive on the main thread.
 */
public final class ProfileService {
    private ProfileService() {
    }

    /**
     * Asks the current RemoteService for a proxy on every call, with no caching, unlike
     * HotelService.api().
     */
    private static ProfileApi api() {
        return MiutripApplication.getInstance().getRemoteService().create(ProfileApi.class);
    }

    public static Observable<GetCostCenterListResponse> getCostCenterList(GetCostCenterListRequest request) {
        return AccountService.onMain(AccountService.checked(api().getCostCenterList(request)));
    }

    public static Observable<SaveDeliverResponse> saveDeliver(SaveDeliverRequest request) {
        return AccountService.onMain(AccountService.checked(api().saveDeliver(request)));
    }

    public static Observable<AddIDCardResponse> addIDCard(AddIDCardRequest request) {
        return AccountService.onMain(AccountService.checked(api().addIDCard(request)));
    }

    /** The notices, never null. */
    public static Observable<ArrayList<AnnouncementContext>> getAnnouncements(GetAnnouncementRequest request) {
        // The map sits inside onMain and after checked, so it only sees what checked lets through.
        // A null announcements list becomes a new empty ArrayList, so subscribers can iterate
        // without a null check.
        return AccountService.onMain(AccountService.checked(api().getAnnouncement(request))
                .map(r -> r.announcements == null ? new ArrayList<AnnouncementContext>() : r.announcements));
    }
}
