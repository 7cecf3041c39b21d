/*
 * Decides, from an order, its line item's service data and the stored login response, which
 * actions, next statuses and labels the merchant's order screens offer. Most checks call getters
 * on CommonData.getLoginResponseData() directly, so login data must be stored. Accept/reject and
 * manual status change exclude each other: canChangeStatus is false whenever canAcceptReject is
 * true. Both also require OrderUtil.hasUpdatePermission.
 */
package com.example.yelomerchantappp.Utils;

import android.content.Context;

import com.example.yelomerchantappp.R;
import com.example.yelomerchantappp.changeOrderStatus.model.OrderStatus;
import com.example.yelomerchantappp.database.CommonData;
import com.example.yelomerchantappp.database.OrderConstants;
import com.example.yelomerchantappp.database.PaymentConstants;
import com.example.yelomerchantappp.login.model.loginResponseModel.LoginData;
import com.example.yelomerchantappp.orderDetails.model.orderDetails.Order;
import com.example.yelomerchantappp.orderDetails.model.orderDetails.OrderDetail;
import com.example.yelomerchantappp.orderDetails.model.orderDetails.Services;

import java.util.ArrayList;

public class ItemOrderUtil {
    /**
     * True only when the product has service data and that data holds a non-empty tracking link.
     */
    public   static boolean canTrackOrder(OrderDetail orderData){
        Services services = orderData.getProduct().getServices();
        return (services!=null && services.getTrackingLink()!=null && !services.getTrackingLink().isEmpty());
    }
    /**
     * A manual status change is allowed only for business type 2 with pdOrAppointment 2, when the
     * item is not waiting for accept/reject, and when its job status is outside getJobStatusList.
     * The one exception is DISPATCHED, which is also allowed while isTookanActive is false.
     * Example: a DISPATCHED item with isTookanActive true returns false.
     */
    public static boolean canChangeStatus(OrderDetail orderData, Order order){
        LoginData loginData= CommonData.getLoginResponseData();
        return (orderData.getProduct().getServices()!=null && !canAcceptReject(orderData,order) && order.getBusinessType()== 2 && order.getPdOrAppointment()==2
                && (!getJobStatusList().contains(orderData.getProduct().getServices().getJobStatus())||(orderData.getProduct().getServices().getJobStatus().intValue()== OrderConstants.OrderStatusType.DISPATCHED.orderStatus&&!loginData.isTookanActive()))
                && OrderUtil.hasUpdatePermission(loginData));
    }
    /**
     * Accept/reject applies only to an item in ORDERED status. The merchant must have
     * accept/reject enabled, or the order must be paid by BILLPLZ with the transaction clause met,
     * which reduces to any transaction status other than 2.
     */
    public static boolean canAcceptReject(OrderDetail orderData,Order order) {
        LoginData loginData = CommonData.getLoginResponseData();
        return (orderData.getProduct().getServices()!=null&&orderData.getProduct().getServices().getJobStatus().intValue() == OrderConstants.OrderStatusType.ORDERED.orderStatus && (loginData.getAcceptRejectEnabled() || (order.getPaymentMethod() == PaymentConstants.PaymentValue.BILLPLZ.intValue
                && (order.getTransactionStatus() != 2 || order.getTransactionStatus() == 1 || order.getTransactionStatus() == 0)))
                && OrderUtil.hasUpdatePermission(loginData));
    }
    /**
     * Job statuses that, by themselves, make canChangeStatus false, except DISPATCHED while
     * isTookanActive is false.
     */
    static ArrayList<Integer> getJobStatusList(){
        ArrayList<Integer> statusData = new ArrayList<>();
        statusData.add(OrderConstants.OrderStatusType.CANCELLED.orderStatus);
        statusData.add(OrderConstants.OrderStatusType.COMPLETED.orderStatus);
        statusData.add(OrderConstants.OrderStatusType.DISPATCHED.orderStatus);
        statusData.add(OrderConstants.OrderStatusType.REJECTED.orderStatus);
        return statusData;
    }

    public static ArrayList<OrderStatus> getOrderStatusList(Order order) {
        return getOrderStatusList(order.getJobStatus());
    }

    /**
     * The same next steps by job status, for the order list's rows.
     */
    static ArrayList<OrderStatus> getOrderStatusList(int jobStatus) {
        ArrayList<OrderStatus> statusList = new ArrayList<>();
        // PENDING and ORDERED offer a dispatch step, then Completed and Cancelled; the dispatch
        // step is left out when isTookanActive is true. DISPATCHED offers only Completed and
        // Cancelled. Any other status returns an empty list.
        switch (OrderConstants.OrderStatusType.fromOrderStatus(jobStatus)) {
            case PENDING:
                if (CommonData.getLoginResponseData().isTookanActive()) {
                    statusList.add(new OrderStatus(TextUtil.getTerminology().getCOMPLETED(), OrderConstants.OrderStatusType.COMPLETED.orderStatus));
                    statusList.add(new OrderStatus(TextUtil.getTerminology().getCANCELLED(), OrderConstants.OrderStatusType.CANCELLED.orderStatus));
                } else {
                    statusList.add(new OrderStatus(TextUtil.getTerminology().getDISPATCH(), OrderConstants.OrderStatusType.DISPATCHED.orderStatus));
                    statusList.add(new OrderStatus(TextUtil.getTerminology().getCOMPLETED(), OrderConstants.OrderStatusType.COMPLETED.orderStatus));
                    statusList.add(new OrderStatus(TextUtil.getTerminology().getCANCELLED(), OrderConstants.OrderStatusType.CANCELLED.orderStatus));
                }
                break;
            case ORDERED:
                if (CommonData.getLoginResponseData().isTookanActive()) {
                    statusList.add(new OrderStatus(TextUtil.getTerminology().getCOMPLETED(), OrderConstants.OrderStatusType.COMPLETED.orderStatus));
                    statusList.add(new OrderStatus(TextUtil.getTerminology().getCANCELLED(), OrderConstants.OrderStatusType.CANCELLED.orderStatus));
                } else {
                    statusList.add(new OrderStatus(TextUtil.getTerminology().getDISPATCHED(), OrderConstants.OrderStatusType.DISPATCHED.orderStatus));
                    statusList.add(new OrderStatus(TextUtil.getTerminology().getCOMPLETED(), OrderConstants.OrderStatusType.COMPLETED.orderStatus));
                    statusList.add(new OrderStatus(TextUtil.getTerminology().getCANCELLED(), OrderConstants.OrderStatusType.CANCELLED.orderStatus));
                }
                break;
            case DISPATCHED:
                statusList.add(new OrderStatus(TextUtil.getTerminology().getCOMPLETED(), OrderConstants.OrderStatusType.COMPLETED.orderStatus));
                statusList.add(new OrderStatus(TextUtil.getTerminology().getCANCELLED(), OrderConstants.OrderStatusType.CANCELLED.orderStatus));
                break;
        }
        return statusList;
    }

    public static ArrayList<Integer> getStatusList() {
        ArrayList<Integer> statusList = new ArrayList<>();
        statusList.add(OrderConstants.OrderStatusType.PENDING.orderStatus);
        statusList.add(OrderConstants.OrderStatusType.ORDERED.orderStatus);
        statusList.add(OrderConstants.OrderStatusType.DISPATCHED.orderStatus);
        statusList.add(OrderConstants.OrderStatusType.ACCEPTED.orderStatus);
        return statusList;
    }

    /**
     * Only COMPLETED, CANCELLED, REJECTED and ACCEPTED get a label. Any other status, including
     * PENDING, ORDERED and DISPATCHED, maps to the empty string.
     */
    public static String getItemOrderStatus(int jobStatus) {
        String statusLabel;
        switch (OrderConstants.OrderStatusType.fromOrderStatus(jobStatus)) {
            case COMPLETED:
                statusLabel = TextUtil.getTerminology().getCOMPLETED();
                break;
            case CANCELLED:
                statusLabel = TextUtil.getTerminology().getCANCELLED();
                break;
            case REJECTED:
                statusLabel = TextUtil.getTerminology().getREJECTED();
                break;
            case ACCEPTED:
                statusLabel = TextUtil.getTerminology().getACCEPTED();
                break;
            default:
                statusLabel = "";
                break;
        }
        return statusLabel;
    }
    /**
     * True only for onboarding business types 8 and 802.
     */
    public static boolean getIsPreperationTime(){
        LoginData loginData=CommonData.getLoginResponseData();
        return (loginData.getOnboardingBusinessType()==8 || loginData.getOnboardingBusinessType() == 802);
    }
    public static boolean getIsUnitType(int unitType,Order order){
        LoginData loginData = CommonData.getLoginResponseData();
        // Unit type 1 and onboarding business type 805 never show a unit type; otherwise the
        // order's business type must be 2.
        return unitType!=1 && (loginData.getOnboardingBusinessType()!=805 && order.getBusinessType() ==2);
    }
    /**
     * Maps unit codes 1 to 11 to localized unit names; for example, 3 gives the hour string. Any
     * code outside that range, including 0, gives the empty string.
     */
    public static String getUnitType(int unit , Context context){
        switch (unit){
            case 1: return  TextUtil.getString(context, R.string.fixed);
            case 2:return  TextUtil.getString(context, R.string.minute);
            case 3: return TextUtil.getString(context, R.string.hour);
            case 4:
                return  TextUtil.getString(context, R.string.day);
            case 5: return TextUtil.getString(context, R.string.week);
            case 6: return TextUtil.getString(context, R.string.month);
            case 7: return  TextUtil.getString(context, R.string.year);
            case 8: return  TextUtil.getString(context, R.string.kg);
            case 9: return  TextUtil.getString(context, R.string.pound);
            case 10: return  TextUtil.getString(context, R.string.person);
            case 11: return  TextUtil.getString(context, R.string.kilometer);
            default:return "";
        }
    }
    /**
     * The dialog is wanted only when the merchant has the cancellation policy enabled and the
     * order's task type is not 1.
     */
    public static boolean getIsDialogToShow(Order order) {
        return CommonData.getLoginResponseData().getIsCancellationPolicyEnabled() && order.getTaskType()!= 1;
    }
}
