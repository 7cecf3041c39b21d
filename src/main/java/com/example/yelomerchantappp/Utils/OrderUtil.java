package com.example.yelomerchantappp.Utils;

import com.example.yelomerchantappp.changeOrderStatus.model.OrderStatus;
import com.example.yelomerchantappp.database.CommonData;
import com.example.yelomerchantappp.database.OrderConstants;
import com.example.yelomerchantappp.database.PaymentConstants;
import com.example.yelomerchantappp.database.UserTypeConstants;
import com.example.yelomerchantappp.home.model.myOrdersData.Order;
import com.example.yelomerchantappp.login.model.loginResponseModel.LoginData;
import com.example.yelomerchantappp.orderDetails.activity.FreelancerOrderDetailsActivity;
import com.example.yelomerchantappp.orderDetails.activity.OrderDetailsActivity;

import java.util.ArrayList;

/**
 * Rules for one row of the order list, read the same way as {@link ItemOrderUtil} reads them for an
 * item: the same user-type permission rule and the same status codes, taken from the list order.
 */
public class OrderUtil {

    /**
     * The details screen opened for an order: the freelance one for freelance onboarding.
     */
    public static Class<?> getOrderDetailsActivity() {
        if (UserUtil.isFreelanceOnboarding()) {
            return FreelancerOrderDetailsActivity.class;
        }
        return OrderDetailsActivity.class;
    }

    /**
     * A missing or empty tracking link means the order cannot be tracked.
     */
    public static boolean canTrackOrder(Order order) {
        return !order.getTrackingLink().isEmpty();
    }

    /**
     * Needs job status 9, accept/reject enabled for the login (or a BILLPLZ order whose transaction
     * status is not 2), and the user rule: type 2 or 3, or type 8 with order update permission.
     */
    public static boolean canAcceptReject(Order order) {
        LoginData loginData = CommonData.getLoginResponseData();
        return order.getJobStatus() == OrderConstants.OrderStatusType.ORDERED.orderStatus
                && (loginData.getAcceptRejectEnabled() || (order.getPaymentMethod() == PaymentConstants.PaymentValue.BILLPLZ.intValue
                && getTransactionStatus(order) != 2))
                && hasUpdatePermission(loginData);
    }

    /**
     * All of these must hold: the order is not waiting for accept/reject, the server allows a status
     * change (can_change_status 1), the job status is outside the terminal list or is 12 while Tookan
     * is inactive, and the user rule of {@link #canAcceptReject(Order)}. The list order's own flag
     * takes the place of the item rule's business type 2 / appointment check: a whole order of any
     * business type moves on from the list, its items only on their own in an appointment.
     */
    public static boolean canChangeStatus(Order order) {
        LoginData loginData = CommonData.getLoginResponseData();
        return !canAcceptReject(order) && order.canChangeStatus()
                && (!ItemOrderUtil.getJobStatusList().contains(order.getJobStatus()) || (order.getJobStatus() == OrderConstants.OrderStatusType.DISPATCHED.orderStatus && !loginData.isTookanActive()))
                && hasUpdatePermission(loginData);
    }

    /**
     * The deduction dialog is asked for when the cancellation policy is on and the task type is
     * not 1.
     */
    public static boolean getIsDialogToPop(Order order) {
        return CommonData.getLoginResponseData().getIsCancellationPolicyEnabled() && order.getTaskType() != 1;
    }

    /**
     * The next steps offered for the order's job status, as for an item.
     */
    public static ArrayList<OrderStatus> getOrderStatusList(Order order) {
        return ItemOrderUtil.getOrderStatusList(order.getJobStatus());
    }

    static boolean hasUpdatePermission(LoginData loginData) {
        return loginData.getUserType() == UserTypeConstants.USER_TYPE_ADMIN || loginData.getUserType() == UserTypeConstants.USER_TYPE_MERCHANT
                || (loginData.getUserType() == UserTypeConstants.USER_TYPE_MANAGER && loginData.getPermissions().getOrderPermission().getUpdate());
    }

    /**
     * The list order keeps transaction_status as an Object (a number arrives as a Number); a missing
     * or non-numeric value counts as 0.
     */
    private static int getTransactionStatus(Order order) {
        Object status = order.getTransactionStatus();
        if (status instanceof Number) {
            return ((Number) status).intValue();
        }
        try {
            return status == null ? 0 : (int) Double.parseDouble(status.toString());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
