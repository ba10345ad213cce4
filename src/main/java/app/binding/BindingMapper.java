/*
 * Turns an inflated layout into its binding object. The framework hands in a layout resource id,
 * and LAYOUT_IDS converts it to a local number from 1 to 26. A switch on that number picks the one
 * case for the layout, and the case checks the root view's tag before building the binding class
 * paired with it. Layouts absent from the table yield null, while a known layout with a wrong or
 * missing tag throws. The table is filled once by the static initializer; the array-of-views
 * overload shares it and the tag check but lists no layouts, and collectDependencies adds the
 * androidx base-adapters mapper.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.baseAdapters.DataBinderMapperImpl;

import app.binding2.ActivityAppointmentHistoryBinding;
import app.binding2.ActivityCentreBinding;
import app.binding2.ActivityFeedbackBinding;
import app.binding2.ActivityHealthOfferBinding;
import app.binding2.ActivityHealthPackageBinding;
import app.binding2.ActivityHealthTipBinding;
import app.binding2.ActivityViewReportBinding;
import app.binding2.AddInvestigationBinding;
import app.binding2.AppointmentItemBinding;
import app.binding2.CardItemBinding;
import app.binding2.DashboardBinding;
import app.binding2.IconItemBinding;
import app.binding2.ItemAppointmentBinding;
import app.binding2.ItemAppointmentReportBinding;
import app.binding2.ItemBannerBinding;
import app.binding2.ItemCentreBinding;
import app.binding2.ItemRowBinding;
import app.binding2.MobileLoginBinding;
import app.binding2.OtpVerificationBinding;
import app.binding2.PatientRegisterBinding;
import app.binding2.PatientRegistrationBinding;
import app.binding2.PatientUpdateBinding;
import app.binding2.ProgressListBindingImpl;
import app.binding2.ScrollListBinding;
import app.binding2.TestItemBindingImpl;
import app.binding2.TestRateBinding;

import com.torvotro.medions.patient.R;

import java.util.ArrayList;
import java.util.List;

/**
 * As a DataBinderMapper subclass it is called with a layout resource id, never with the local
 * numbers below, and with a DataBindingComponent that is passed unchanged to each binding
 * constructor.
 */
public class BindingMapper extends DataBinderMapper {

    /**
     * Local numbers run from 1 to 26 without gaps. Each must stay distinct and above zero, because
     * SparseIntArray.get returns 0 for a missing key and getDataBinder reads 0 as a layout it does
     * not handle.
     */
    private static final int LAYOUT_ACTIVITYADDINVESTIGATION = 1;

    private static final int LAYOUT_ACTIVITYAPPOINTMENTDETAIL = 2;

    private static final int LAYOUT_ACTIVITYAPPOINTMENTHISTORY = 3;

    private static final int LAYOUT_ACTIVITYCENTRE = 4;

    private static final int LAYOUT_ACTIVITYFEEDBACK = 5;

    private static final int LAYOUT_ACTIVITYHEALTHOFFER = 6;

    private static final int LAYOUT_ACTIVITYHEALTHPACKAGE = 7;

    private static final int LAYOUT_ACTIVITYHEALTHTIP = 8;

    private static final int LAYOUT_ACTIVITYHOMECOLLECTION = 9;

    private static final int LAYOUT_ACTIVITYLABTEST = 10;

    private static final int LAYOUT_ACTIVITYLOGIN = 11;

    private static final int LAYOUT_ACTIVITYMAIN = 12;

    private static final int LAYOUT_ACTIVITYMYREPORT = 13;

    private static final int LAYOUT_ACTIVITYOTPVERIFICATION = 14;

    private static final int LAYOUT_ACTIVITYPROFILE = 15;

    private static final int LAYOUT_ACTIVITYREGISTRATION = 16;

    private static final int LAYOUT_ACTIVITYVIEWREPORT = 17;

    private static final int LAYOUT_ITEMAPPOINTMENT = 18;

    private static final int LAYOUT_ITEMAPPOINTMENTREPORT = 19;

    private static final int LAYOUT_ITEMBANNER = 20;

    private static final int LAYOUT_ITEMCENTRE = 21;

    private static final int LAYOUT_ITEMHEALTHOFFER = 22;

    private static final int LAYOUT_ITEMHEALTHTIPS = 23;

    private static final int LAYOUT_ITEMHOME = 24;

    private static final int LAYOUT_ITEMTEST = 25;

    private static final int LAYOUT_ITEMUNSELECTEDINVESTIGATION = 26;

    /**
     * Keyed by R.layout resource id and valued by the local numbers; the capacity of 26 equals the
     * number of puts below. The field is public and mutable, so any write to it elsewhere changes
     * which layouts resolve.
     */
    public static final SparseIntArray LAYOUT_IDS = new SparseIntArray(26);

    static {
        // Each of the 26 local numbers is put exactly once. A layout left out of this block reads
        // as 0 and returns null even if a switch case exists for it.
        LAYOUT_IDS.put(R.layout.activity_add_investigation, LAYOUT_ACTIVITYADDINVESTIGATION);
        LAYOUT_IDS.put(R.layout.activity_appointment_detail, LAYOUT_ACTIVITYAPPOINTMENTDETAIL);
        LAYOUT_IDS.put(R.layout.activity_appointment_history, LAYOUT_ACTIVITYAPPOINTMENTHISTORY);
        LAYOUT_IDS.put(R.layout.activity_centre, LAYOUT_ACTIVITYCENTRE);
        LAYOUT_IDS.put(R.layout.activity_feedback, LAYOUT_ACTIVITYFEEDBACK);
        LAYOUT_IDS.put(R.layout.activity_health_offer, LAYOUT_ACTIVITYHEALTHOFFER);
        LAYOUT_IDS.put(R.layout.activity_health_package, LAYOUT_ACTIVITYHEALTHPACKAGE);
        LAYOUT_IDS.put(R.layout.activity_health_tip, LAYOUT_ACTIVITYHEALTHTIP);
        LAYOUT_IDS.put(R.layout.activity_home_collection, LAYOUT_ACTIVITYHOMECOLLECTION);
        LAYOUT_IDS.put(R.layout.activity_lab_test, LAYOUT_ACTIVITYLABTEST);
        LAYOUT_IDS.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
        LAYOUT_IDS.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
        LAYOUT_IDS.put(R.layout.activity_my_report, LAYOUT_ACTIVITYMYREPORT);
        LAYOUT_IDS.put(R.layout.activity_otp_verification, LAYOUT_ACTIVITYOTPVERIFICATION);
        LAYOUT_IDS.put(R.layout.activity_profile, LAYOUT_ACTIVITYPROFILE);
        LAYOUT_IDS.put(R.layout.activity_registration, LAYOUT_ACTIVITYREGISTRATION);
        LAYOUT_IDS.put(R.layout.activity_view_report, LAYOUT_ACTIVITYVIEWREPORT);
        LAYOUT_IDS.put(R.layout.item_appointment, LAYOUT_ITEMAPPOINTMENT);
        LAYOUT_IDS.put(R.layout.item_appointment_report, LAYOUT_ITEMAPPOINTMENTREPORT);
        LAYOUT_IDS.put(R.layout.item_banner, LAYOUT_ITEMBANNER);
        LAYOUT_IDS.put(R.layout.item_centre, LAYOUT_ITEMCENTRE);
        LAYOUT_IDS.put(R.layout.item_health_offer, LAYOUT_ITEMHEALTHOFFER);
        LAYOUT_IDS.put(R.layout.item_health_tips, LAYOUT_ITEMHEALTHTIPS);
        LAYOUT_IDS.put(R.layout.item_home, LAYOUT_ITEMHOME);
        LAYOUT_IDS.put(R.layout.item_test, LAYOUT_ITEMTEST);
        LAYOUT_IDS.put(R.layout.item_unselected_investigation, LAYOUT_ITEMUNSELECTEDINVESTIGATION);
    }

    /**
     * Handles a layout bound from a single root view. Example: for R.layout.activity_centre the
     * table gives 4, and the tag must equal layout/activity_centre_0. An ActivityCentreBinding is
     * then built over that view; any other tag throws IllegalArgumentException naming the layout
     * and the tag received.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // An id not in the table gives 0, which skips the block below and reaches the null return
        // without reading the tag.
        int localizedLayoutId = LAYOUT_IDS.get(layoutId);
        if (localizedLayoutId > 0) {
            // The tag is read only for layouts in the table, so views of other layouts need no tag
            // at all.
            final Object tag = view.getTag();
            // A known layout whose root carries no tag fails with a RuntimeException instead of
            // returning null.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Each case compares with String.equals, so a tag that is not a String is rejected
            // even if its toString matches. Only the _0 form of each tag is accepted.
            switch (localizedLayoutId) {
                case  LAYOUT_ACTIVITYADDINVESTIGATION: {
                    if ("layout/activity_add_investigation_0".equals(tag)) {
                        // AddInvestigationBinding maps nine view slots from this root and marks
                        // itself fully dirty in its constructor, so the binding returned already
                        // reports pending bindings.
                        return new AddInvestigationBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_add_investigation is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYAPPOINTMENTDETAIL: {
                    // The binding class need not share the layout's name:
                    // activity_appointment_detail yields AppointmentItemBinding.
                    if ("layout/activity_appointment_detail_0".equals(tag)) {
                        return new AppointmentItemBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_appointment_detail is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYAPPOINTMENTHISTORY: {
                    if ("layout/activity_appointment_history_0".equals(tag)) {
                        // Here the class name follows the layout name, as it also does for
                        // activity_centre, activity_feedback, activity_health_offer,
                        // activity_health_package, activity_health_tip, activity_view_report and
                        // the item_appointment, item_appointment_report, item_banner and
                        // item_centre cases.
                        return new ActivityAppointmentHistoryBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_appointment_history is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYCENTRE: {
                    if ("layout/activity_centre_0".equals(tag)) {
                        return new ActivityCentreBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_centre is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYFEEDBACK: {
                    if ("layout/activity_feedback_0".equals(tag)) {
                        return new ActivityFeedbackBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_feedback is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYHEALTHOFFER: {
                    if ("layout/activity_health_offer_0".equals(tag)) {
                        return new ActivityHealthOfferBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_health_offer is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYHEALTHPACKAGE: {
                    if ("layout/activity_health_package_0".equals(tag)) {
                        return new ActivityHealthPackageBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_health_package is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYHEALTHTIP: {
                    if ("layout/activity_health_tip_0".equals(tag)) {
                        return new ActivityHealthTipBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_health_tip is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYHOMECOLLECTION: {
                    if ("layout/activity_home_collection_0".equals(tag)) {
                        // activity_home_collection yields PatientRegistrationBinding, while
                        // activity_registration below yields PatientRegisterBinding.
                        return new PatientRegistrationBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_home_collection is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYLABTEST: {
                    if ("layout/activity_lab_test_0".equals(tag)) {
                        // activity_lab_test yields ScrollListBinding, and activity_login below
                        // yields MobileLoginBinding.
                        return new ScrollListBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_lab_test is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYLOGIN: {
                    if ("layout/activity_login_0".equals(tag)) {
                        return new MobileLoginBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYMAIN: {
                    if ("layout/activity_main_0".equals(tag)) {
                        // activity_main yields DashboardBinding, and activity_my_report below
                        // yields ProgressListBindingImpl.
                        return new DashboardBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYMYREPORT: {
                    if ("layout/activity_my_report_0".equals(tag)) {
                        return new ProgressListBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_my_report is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYOTPVERIFICATION: {
                    if ("layout/activity_otp_verification_0".equals(tag)) {
                        // OtpVerificationBinding maps six slots and likewise sets its full-rebind
                        // bit before this return.
                        return new OtpVerificationBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_otp_verification is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYPROFILE: {
                    if ("layout/activity_profile_0".equals(tag)) {
                        // activity_profile yields PatientUpdateBinding.
                        return new PatientUpdateBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_profile is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYREGISTRATION: {
                    if ("layout/activity_registration_0".equals(tag)) {
                        return new PatientRegisterBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_registration is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYVIEWREPORT: {
                    if ("layout/activity_view_report_0".equals(tag)) {
                        return new ActivityViewReportBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_view_report is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMAPPOINTMENT: {
                    if ("layout/item_appointment_0".equals(tag)) {
                        return new ItemAppointmentBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_appointment is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMAPPOINTMENTREPORT: {
                    if ("layout/item_appointment_report_0".equals(tag)) {
                        return new ItemAppointmentReportBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_appointment_report is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMBANNER: {
                    if ("layout/item_banner_0".equals(tag)) {
                        return new ItemBannerBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_banner is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMCENTRE: {
                    if ("layout/item_centre_0".equals(tag)) {
                        return new ItemCentreBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_centre is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMHEALTHOFFER: {
                    if ("layout/item_health_offer_0".equals(tag)) {
                        // item_health_offer yields CardItemBinding; below, item_health_tips yields
                        // ItemRowBinding, item_home yields IconItemBinding and item_test yields
                        // TestRateBinding.
                        return new CardItemBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_health_offer is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMHEALTHTIPS: {
                    if ("layout/item_health_tips_0".equals(tag)) {
                        return new ItemRowBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_health_tips is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMHOME: {
                    if ("layout/item_home_0".equals(tag)) {
                        return new IconItemBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_home is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMTEST: {
                    if ("layout/item_test_0".equals(tag)) {
                        return new TestRateBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_test is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMUNSELECTEDINVESTIGATION: {
                    if ("layout/item_unselected_investigation_0".equals(tag)) {
                        // item_unselected_investigation yields TestItemBindingImpl.
                        return new TestItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_unselected_investigation is invalid. Received: " + tag);
                }
            }
        }
        // With the current table this is reached only for ids not in LAYOUT_IDS, because every
        // local number has a case that returns or throws.
        return null;
    }

    /**
     * Handles a layout whose binding covers several root views; only the first view's tag is
     * checked.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // A null or empty array returns null before the lookup, which keeps views[0] below in
        // bounds.
        if (views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = LAYOUT_IDS.get(layoutId);
        if (localizedLayoutId > 0) {
            // For a known layout, a missing tag on the first view still throws, as in the
            // single-view overload.
            final Object tag = views[0].getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // No local number has a case here, so a known layout with a tagged first view falls
            // through to null.
            switch (localizedLayoutId) {
            }
        }
        return null;
    }

    /**
     * Builds a new one-element list on each call, holding a fresh DataBinderMapperImpl from the
     * androidx base-adapters package; the capacity of 1 matches that entry.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new DataBinderMapperImpl());
        return result;
    }
}
