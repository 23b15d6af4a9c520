/*
 * Loads the wallet's bill list page by page in one of two shapes: month groups for the unfiltered
 * view and a flat list for a filtered view. applyFilter decides the mode, resets paging when the
 * filter changes, and sends the next page request unless finished is set. BillListCallback parses
 * each reply, then calls addBill or fills items, and sets finished. The screen learns of changes
 * only through the PAGE_ messages posted to handler.
 */
package tf56.wallet.presenter;

import android.os.Handler;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import tf56.wallet.adapter.BillAdapter;
import tf56.wallet.api.TFWalletAction;
import tf56.wallet.entity.BillEntity;
import tf56.wallet.entity.SectionBillEntity;

public class BillListPresenter {
    public final static int PAGE_REFRESH = 0x1001;
    public final static int PAGE_SHOW_LOADING = 0x1002;
    public final static int PAGE_HIDE_LOADING = 0x1003;
    public final static int PAGE_ERROR = 0x1004;

    /***
     * Unfiltered request data
     */
    private List<SectionBillEntity> monthGroups = new ArrayList<SectionBillEntity>();
    /**
     * Next unfiltered page; it is post-incremented on each request, so skipCount runs 0, 20, 40
     * with the default page size.
     */
    private int unfilteredPage = 0;
    int pageSize = 20;

    /***
     * Filtered request data
     */
    List<BillAdapter.BillInfo> items = new ArrayList<BillAdapter.BillInfo>();
    /**
     * Read by BillListCallback to route a reply to month groups or to items.
     */
    boolean unfiltered = true;
    private String transactionType = "";
    private String businessType = "";
    private String status = "";
    /**
     * Same post-increment scheme as unfilteredPage; BillListCallback multiplies it by
     * filteredPageSize to judge whether the last page was short.
     */
    int filteredPage = 0;
    int filteredPageSize = 20;

    /***
     * Common data
     */
    boolean finished = false;
    Handler handler = null;

    public BillListPresenter(Handler handler) {
        this.handler = handler;
    }

    public List<BillAdapter.BillInfo> getItems() {
        return this.items;
    }

    /**
     * With no groups loaded, it returns a one-group placeholder for the current month with no
     * bills. The placeholder is not stored, so the first real bill still creates its own group.
     */
    public List<SectionBillEntity> getMonthGroups() {
        synchronized (this.monthGroups) {
            List<SectionBillEntity> groups;
            if (this.monthGroups.size()==0) {
                SectionBillEntity section = new SectionBillEntity();
                SectionBillEntity.SectionEntity sectionEntity = new SectionBillEntity.SectionEntity();
                sectionEntity.setMonth(new SimpleDateFormat("yyyy-MM").format(new Date()));
                section.setSection(sectionEntity);
                section.setSections(new ArrayList<BillAdapter.BillInfo>());
                groups = new ArrayList<SectionBillEntity>();
                groups.add(section);
            } else {
                groups = this.monthGroups;
            }
            return groups;
        }
    }

    /**
     * Three empty strings select the unfiltered view; any non-empty value selects filtered mode.
     * Leaving filtered mode clears finished so unfiltered paging can go on. unfilteredPage and
     * monthGroups are kept, so the grouped list is extended rather than reloaded.
     */
    public void applyFilter(String transactionType, String businessType, String status) {
        if (transactionType.equals("") && businessType.equals("") && status.equals("")) {
            if (!this.unfiltered) {
                this.finished = false;
            }
            this.unfiltered = true;
            if (!this.finished) {
                requestUnfiltered(pageSize, pageSize * (this.unfilteredPage++));
            }
        } else {
            this.unfiltered = false;
            // A change to any criterion starts over: page 0, no items, and an immediate
            // PAGE_REFRESH so the screen empties before the new reply arrives. Calling again with
            // the same criteria fetches the next page.
            if (!transactionType.equals(this.transactionType) ||
                    !businessType.equals(this.businessType) ||
                    !status.equals(this.status)) {
                this.finished = false;
                this.filteredPage = 0;
                items.clear();
                handler.sendEmptyMessage(PAGE_REFRESH);
            }
            if (!this.finished) {
                this.transactionType = transactionType;
                this.businessType = businessType;
                this.status = status;
                // The date range always spans from the epoch to now, so only the three criteria
                // narrow the results.
                requestFiltered(filteredPageSize, filteredPageSize * (this.filteredPage++), new Date(0), new Date());
            }
        }
    }

    /**
     * Sends the stored criteria rather than parameters, which is why applyFilter assigns them
     * before calling; businessnumber is always empty.
     */
    private void requestFiltered(int pageSize, int skipCount, Date fromDate, Date toDate) {
        handler.sendEmptyMessage(PAGE_SHOW_LOADING);

        TFWalletAction.ActionRequest actionRequest = new TFWalletAction.ActionRequest();
        actionRequest.setType(TFWalletAction.ActionType.ACTION_BillList);
        Map<String, String> params = new HashMap<String, String>();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        params.put("pageSize", String.valueOf(pageSize));
        params.put("skipCount", String.valueOf(skipCount));
        params.put("businessnumber", "");
        params.put("fromdate", sdf.format(fromDate));
        params.put("transactiontype", this.transactionType);
        params.put("todate", sdf.format(toDate));
        params.put("businesstype", this.businessType);
        params.put("status", this.status);
        actionRequest.setParams(params);

        TFWalletAction.getInstance().sendRequest(actionRequest, this.callback);
    }

    /**
     * Same request as the filtered one, with every criterion empty and the full date range.
     */
    private void requestUnfiltered(int pageSize, int skipCount) {
        handler.sendEmptyMessage(PAGE_SHOW_LOADING);

        TFWalletAction.ActionRequest actionRequest = new TFWalletAction.ActionRequest();
        actionRequest.setType(TFWalletAction.ActionType.ACTION_BillList);
        Map<String, String> params = new HashMap<String, String>();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        params.put("pageSize", String.valueOf(pageSize));
        params.put("skipCount", String.valueOf(skipCount));
        params.put("businessnumber", "");
        params.put("fromdate", sdf.format(new Date(0)));
        params.put("transactiontype", "");
        params.put("todate", sdf.format(new Date()));
        params.put("businesstype", "");
        params.put("status", "");
        actionRequest.setParams(params);

        TFWalletAction.getInstance().sendRequest(actionRequest, callback);
    }

    /**
     * Synchronized on the presenter. A bill with a month count is a summary: each month in it
     * replaces the header of an existing group for that month, and months without a group are
     * ignored. Other bills are grouped by the yyyy-MM of their transaction date. A date that fails
     * to parse leaves sectionDate null, and the bill is dropped.
     */
    synchronized final void addBill(BillEntity bill) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
        Date startDate = null;
        Date sectionDate = null;
        try {
            startDate = sdf.parse("2015-10");
            sectionDate = sdf.parse(bill.getTransactiondate());
        } catch (ParseException pe) {
            pe.printStackTrace();
        } catch (Exception ee) {}

        if (bill.getMonthcount()!=null) {
            List<SectionBillEntity.SectionEntity> groupSections = (List<SectionBillEntity.SectionEntity>) (new SectionBillEntity.SectionEntity()).parseJsonArray(bill.getMonthcount());
            for (SectionBillEntity.SectionEntity groupSection : groupSections) {
                for (SectionBillEntity group : this.monthGroups) {
                    if (group.getSection().getMonth().equals(groupSection.getMonth())) {
                        group.setSection(groupSection);
                        break;
                    }
                }
            }
        } else {
            if (sectionDate != null) {
                boolean sectionFound = false;
                // Only months later than the fixed start month open a new group; earlier or equal
                // months are folded into the last group, or start the first group when none
                // exists.
                boolean afterStartDate = startDate.before(sectionDate);
                String sectionName = sdf.format(sectionDate);
                // There is no break, so a bill goes into every group whose month matches.
                for (SectionBillEntity group : monthGroups) {
                    if (group.getSection().getMonth().equals(sectionName)) {
                        group.getSections().add(bill);
                        sectionFound = true;
                    }
                }
                if (!sectionFound && afterStartDate) {
                    SectionBillEntity section = new SectionBillEntity();
                    SectionBillEntity.SectionEntity sectionEntity = new SectionBillEntity.SectionEntity();
                    sectionEntity.setMonth(sectionName);
                    section.setSection(sectionEntity);
                    List<BillAdapter.BillInfo> billItems = new ArrayList<BillAdapter.BillInfo>();
                    billItems.add(bill);
                    section.setSections(billItems);
                    this.monthGroups.add(section);
                } else if (!sectionFound) {
                    if (monthGroups.size() > 0) {
                        monthGroups.get(monthGroups.size()-1).getSections().add(bill);
                    } else {
                        SectionBillEntity section = new SectionBillEntity();
                        SectionBillEntity.SectionEntity sectionEntity = new SectionBillEntity.SectionEntity();
                        sectionEntity.setMonth(sectionName);
                        section.setSection(sectionEntity);
                        List<BillAdapter.BillInfo> billItems = new ArrayList<BillAdapter.BillInfo>();
                        billItems.add(bill);
                        section.setSections(billItems);
                        this.monthGroups.add(section);
                    }
                }
            }
        }
    }

    /**
     * Shared by both request kinds; the callback checks unfiltered to route each reply.
     */
    private TFWalletAction.ResponseCallback callback = new BillListCallback(this);
}
