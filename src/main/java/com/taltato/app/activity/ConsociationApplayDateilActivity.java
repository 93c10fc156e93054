/*
 * Screen for filling in and submitting an enrollment form for one event, whose ActivityDetail
 * arrives as an intent extra. onCreate builds the views, then fills them; the form takes one of
 * two shapes: a named roster with optional insurance, driving and remark, or a plain headcount
 * starting at one adult. Bottom dialogs for insurance, remark, roster and contact share the one
 * dialog field, and listener and handler classes reach the private state through the static
 * accessors at the end. Each change to the selected roster goes through refreshRosterViews, which
 * recounts people and recomputes the total before submitEnroll encrypts and posts the form.
 */
package com.taltato.app.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.loopj.android.http.RequestParams;
import com.squareup.picasso.Picasso;
import com.taltato.app.R;
import com.taltato.app.entity.ActivityDetail;
import com.taltato.app.entity.Enroll;
import com.taltato.app.entity.EnrollRoster;
import com.taltato.app.entity.Insurance;
import com.taltato.app.entity.InsuranceRoster;
import com.taltato.app.entity.LinkMan;
import com.taltato.app.entity.TemplateTime;
import com.taltato.app.entity.User;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import unnamed.SelectLinkmanDialog;
import unnamed.ChoosePeopleDialog;
import unnamed.ApiClient;
import unnamed.UserPrefs;
import unnamed.DialogUtils;
import unnamed.CryptoUtil;
import unnamed.EnrollPlusClickListener;
import unnamed.RosterDeleteClickListener;
import unnamed.RosterEditClickListener;
import unnamed.EnrollRosterResponseHandler;
import unnamed.LinkManSelectCallback;
import unnamed.LinkManListResponseHandler;
import unnamed.EnrollSubmitResponseHandler;
import unnamed.PeopleIncreaseListener;
import unnamed.InsuranceDialogCancelListener;
import unnamed.CancelDialogAndNotifyListener;
import unnamed.InsuranceAdapter;
import unnamed.DialogCancelClickListener;
import unnamed.ConfirmInputClickListener;
import unnamed.RosterSelectListener;
import unnamed.PriceUpdateHandler;

//报名表详情
public class ConsociationApplayDateilActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Holds this activity so the listener classes can get it through getContext.
     */
    private Context context;
    /**
     * Read from the "eventIdDetail" extra; initViews and bindData dereference it, so the screen
     * expects it to be present.
     */
    private ActivityDetail activityDetail;

    private ImageView picView;
    private TextView eventTypeView, titleView, destinationView, deadlineView, participationTimeView, totalPriceView;
    private EditText linkmanEdit, linkmanPhoneEdit;
    private View peopleDividerView, driverDividerView, driverLayout, rosterPanelView;
    private TextView addApplayView, remarkView, driveDetailsView;
    /**
     * Public and rebuilt each time the roster picker opens, so a reference held elsewhere may
     * point at a dialog that is already gone.
     */
    public SelectLinkmanDialog rosterDialog;
    public ChoosePeopleDialog linkManDialog;
    private CheckBox driverCheckBox;
    private TextView commonTextView, submitView, priceLabelView, peopleCountView;
    private ImageView commonIcon;
    private LinearLayout driverRemarkLayout, peopleListLayout;
    private User currentUser;
    private RelativeLayout applyInfoLayout;
    /**
     * Starts empty, which makes initViews request the contact list as soon as the screen is
     * created.
     */
    private List<LinkMan> linkMen = new ArrayList<>();
    /**
     * Its email is the one sent as linkEmail at submit time.
     */
    private LinkMan currentLinkMan = new LinkMan(); //联系人实体
    /**
     * Keys are indexes into enrollRosters, set to true when that candidate is in the current
     * selection; refreshRosterViews rebuilds it on every change.
     */
    private SparseBooleanArray selectedFlags = new SparseBooleanArray();

    //人选选择的数据
    private List<EnrollRoster> enrollRosters = new ArrayList<>();

    /**
     * Counts behind the total price; in roster mode they are recomputed from enrollRosterSelected,
     * in headcount mode adultCount starts at 1.
     */
    private int adultCount = 0, childCount = 0;
    /**
     * Scratch counters used only while refreshRosterViews walks the selection.
     */
    private int tempAdultCount = 0, tempChildCount = 0;
    /**
     * Picks the TemplateTime whose id is sent at submit; it starts at 0, the first entry.
     */
    private int templateTimeIndex = 0;
    private int extraCount = 0;
    /**
     * Per-person prices read from the event; extraFee is added on top of them in updateTotalPrice.
     */
    private double adultPrice = 0, childPrice = 0, totalPrice = 0, extraFee = 0;
    /**
     * Same two-decimal string that is shown in totalPriceView, kept for the accessor.
     */
    private String totalPriceText;

    //保险
    private List<SparseArray<InsuranceRoster>> insuranceRosterSlots = new ArrayList<>();
    /**
     * The people chosen in the roster dialog; their order sets row order, the last-row divider and
     * the indexes passed to the delete listener.
     */
    private List<EnrollRoster> enrollRosterSelected = new ArrayList<>();
    /**
     * One flag per insurance index; setupInsuranceList sets all of them to true each time the
     * sheet opens.
     */
    private SparseBooleanArray insuranceChecked = new SparseBooleanArray();
    public List<Insurance> insuranceList = new ArrayList<>();
    /**
     * The bottom sheet currently shown; showBottomDialog replaces it on each call.
     */
    private Dialog dialog;


    /**
     * Text restored into the remark editor when it reopens.
     */
    private String remark = "";
    /**
     * Invite id from the intent; when not empty it is the one used at submit.
     */
    private String inviteId = "";
    /**
     * Bound to this activity so messages can update the price on the main thread.
     */
    public Handler handler = new PriceUpdateHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before any findViewById below, or every lookup returns null.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_consociation_applay_dateil);
        // Read once here; bindData uses it for the default phone and the saved contact.
        currentUser = UserPrefs.getUserInfo(this);
        context = this;
        TextView atv = (TextView) findViewById(R.id.tv_main_title);
        atv.setText("报名表详情");
        // Must be read before initViews, which uses its prices and flags straight away.
        activityDetail = (ActivityDetail) getIntent().getSerializableExtra("eventIdDetail");
        inviteId = getIntent().getStringExtra("inviteId");
        findViewById(R.id.ll_actionbar_back).setOnClickListener(this);
        // initViews must run first, because bindData writes into the views it looks up.
        initViews();
        bindData();
    }

    /**
     * Looks up the fixed views, reads prices and builds whichever form the event calls for, roster
     * or headcount.
     */
    private void initViews() {
        // 免责声明
        TextView declaration = (TextView) findViewById(R.id.tv_disclaimer);
        // The disclaimer is underlined so it reads as a link.
        declaration.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
        findViewById(R.id.tv_disclaimer).setOnClickListener(this);
        picView = (ImageView) findViewById(R.id.iv_activities_item_pic);
        eventTypeView = (TextView) findViewById(R.id.tv_event_type);
        titleView = (TextView) findViewById(R.id.tv_list_activities_title);
        destinationView = (TextView) findViewById(R.id.tv_destination);
        deadlineView = (TextView) findViewById(R.id.tv_list_dead_line);
        participationTimeView = (TextView) findViewById(R.id.tv_participation_time);
        totalPriceView = (TextView) findViewById(R.id.tv_totalprice);
        linkmanEdit = (EditText) findViewById(R.id.et_linkman);
        linkmanPhoneEdit = (EditText) findViewById(R.id.ed_linkman_phone);
        applyInfoLayout = (RelativeLayout) findViewById(R.id.rl_applayinfo);
        driverRemarkLayout = (LinearLayout) findViewById(R.id.ll_beiz_dirver);
        commonTextView = (TextView) findViewById(R.id.tv_common);
        commonIcon = (ImageView) findViewById(R.id.iv_common);

        //当作参数传递给 联系人对话框，
        if (linkMen == null || linkMen.size() <= 0) {
            requestLinkManList();
        }
        commonTextView.setOnClickListener(this);
        commonIcon.setOnClickListener(this);
        findViewById(R.id.rl1).setOnClickListener(this);
        submitView = (TextView) findViewById(R.id.tv_submitc);
        submitView.setOnClickListener(this);

        // A null price counts as 0.
        adultPrice = activityDetail.getAdultPrice() == null ? 0 : activityDetail.getAdultPrice();
        childPrice = activityDetail.getChidrenPrice() == null ? 0 : activityDetail.getChidrenPrice();
        // When no child price is set, children cost the same as adults; e.g. adult 120 and child 0
        // gives a child price of 120.
        if (childPrice == 0) childPrice = adultPrice;
        // Clears the container so only the layout chosen below stays inside it.
        applyInfoLayout.removeAllViews(); //清空所有的子控件，重新填充
        //根据是否需要填写 添加报名人员的模板
        //判断报名表是否需要填写名单
        if (activityDetail.getNeedRoster() != null && activityDetail.getNeedRoster()) {
            TextView atvs = (TextView) findViewById(R.id.tv_title);
            atvs.setText("参与时间");
            driverRemarkLayout.setVisibility(View.VISIBLE);
            // Roster form: the fields found here exist only in this branch, so the code elsewhere
            // checks needRoster before touching remarkView or driverCheckBox.
            View firstLayout = getLayoutInflater().inflate(R.layout.consociation_applaydateil1, null);
            peopleCountView = (TextView) firstLayout.findViewById(R.id.atv5);
            addApplayView = (TextView) firstLayout.findViewById(R.id.btn_add_applay);
            addApplayView.setOnClickListener(this);
            peopleListLayout = (LinearLayout) firstLayout.findViewById(R.id.lv_applaypeople_list);
            peopleDividerView = firstLayout.findViewById(R.id.view_applaypeoplef);

            firstLayout.findViewById(R.id.btn_add_baox).setOnClickListener(this);
            priceLabelView = (TextView) firstLayout.findViewById(R.id.tv_baox_info);

            remarkView = (TextView) findViewById(R.id.tv_remark);
            remarkView.setOnClickListener(this);
            //司机信息
            driverDividerView = findViewById(R.id.view_dirver_f);
            driverLayout = findViewById(R.id.ll_driver);
            rosterPanelView = findViewById(R.id.view_jinf);
            // The roster panel stays hidden until at least one person is selected.
            rosterPanelView.setVisibility(View.GONE);
            // The driving section is shown only when the event's vehicle value is exactly "1".
            if ("1".equals(activityDetail.getVehicle())) {
                driverLayout.setVisibility(View.VISIBLE);
                driverDividerView.setVisibility(View.VISIBLE);
                driveDetailsView = (TextView) findViewById(R.id.btn_look_drivedetails);
                driveDetailsView.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
                driveDetailsView.setOnClickListener(this);
            }

            driverCheckBox = (CheckBox) findViewById(R.id.cb_select);
            applyInfoLayout.addView(firstLayout);
        } else {
            // Headcount form: starts at one adult so a form can be sent without touching the
            // counters.
            adultCount = 1;
            ((TextView) findViewById(R.id.tv_apply_people_count1)).setText(String.valueOf(adultCount));
            // Shows the total for that single adult, e.g. 120 becomes "120.00".
            totalPriceView.setText(new DecimalFormat("0.00").format(adultPrice));
            View secondLayout = getLayoutInflater().inflate(R.layout.consociation_applaydateil2, null);
            // Both listeners get this layout so they can update the counter inside it.
            secondLayout.findViewById(R.id.iv_add).setOnClickListener(new EnrollPlusClickListener(this, secondLayout));
            secondLayout.findViewById(R.id.iv_minus).setOnClickListener(new PeopleIncreaseListener(this, secondLayout));
            applyInfoLayout.addView(secondLayout);
        }
    }

    /**
     * Fills the header and the contact fields from the event and the saved user data.
     */
    private void bindData() {
        // 显示图片
        Picasso.with(this).load(ApiClient.baseUrl + activityDetail.getLogoMid())
                .error(R.drawable.default_pic).into(picView);
        titleView.setText(activityDetail.getEventName());
        destinationView.setText(activityDetail.getDestination());
        // Both the deadline and the participation time show the first template time's name, so the
        // event must list at least one template time.
        deadlineView.setText(activityDetail.getTemplateTimeList().get(0).getTimeName());
        participationTimeView.setText(activityDetail.getTemplateTimeList().get(0).getTimeName());
        // A null public code counts as "0"; a value that is not numeric makes parseInt throw.
        String eventType = CryptoUtil.getEventType(this, Integer.parseInt(activityDetail.getFatherPublicCode() == null ? "0" : activityDetail.getFatherPublicCode()));
        // For this type the type label is hidden rather than filled in.
        if (eventType.equals("体验")) {
            eventTypeView.setVisibility(View.GONE);
        } else {
            eventTypeView.setText(eventType);
        }

        // The employee's mobile is used first, when it is present and not empty.
        if (currentUser.getEmployee() != null && currentUser.getEmployee().getMobile() != null && !"".equals(currentUser.getEmployee().getMobile())) {
            linkmanPhoneEdit.setText(currentUser.getEmployee().getMobile());
        }

        // A saved contact for this user overrides both the name and the phone set above.
        if (UserPrefs.getLinkMan(this, currentUser.getUserId()) != null) {
            linkmanPhoneEdit.setText(UserPrefs.getLinkMan(this, currentUser.getUserId()).getTelphone());
            linkmanEdit.setText(UserPrefs.getLinkMan(this,currentUser.getUserId()).getRealName());
        }
    }

    /**
     * Creates a dimmed dialog docked to the bottom at full display width and the given height, and
     * stores it in dialog; callers set its content afterwards.
     */
    private void showBottomDialog(int height) {
        dialog = new AlertDialog.Builder(this).create();
        Window win = dialog.getWindow();
        win.setGravity(Gravity.BOTTOM);
        win.setWindowAnimations(R.style.dialog_anim);

        WindowManager.LayoutParams lp = win.getAttributes();
        lp.dimAmount = .9f;
        win.setAttributes(lp);
        win.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        dialog.show();
        // Touching outside does not close it by default; the callers turn this back on.
        dialog.setCanceledOnTouchOutside(false);

        WindowManager m = getWindowManager();
        Display d = m.getDefaultDisplay();
        // The size is applied after show(); the width is the full display width.
        win.setLayout(d.getWidth(), height);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Both the title bar area and the back button close the screen.
            case R.id.rl1:
            case R.id.ll_actionbar_back:// back键
                finish();
                break;
            case R.id.tv_remark: // 备注
                showRemarkDialog();
                break;
            case R.id.tv_disclaimer:// 免责声明
                Intent intent1 = new Intent(context, StatementActivity.class);
                intent1.putExtra("title", "免责声明");
                intent1.putExtra("content", activityDetail.getStatement());
                startActivity(intent1);
                break;

            case R.id.btn_look_drivedetails: // 自驾相关
                Intent intent = new Intent(context, StatementActivity.class);
                intent.putExtra("content", activityDetail.getPriceInfo());
                intent.putExtra("title", "自驾相关");
                startActivity(intent);
                break;

            case R.id.tv_common:
            case R.id.iv_common:
                showLinkManDialog();
                break;

            case R.id.tv_submitc: // 提交
                submitEnroll();
                break;
            case R.id.btn_add_applay:
                showRosterDialog();
                break;
            case R.id.btn_add_baox:
                // Insurance needs at least one person, so with none the add-person button shakes
                // for 600 ms instead.
                if ((adultCount + childCount) < 1) {
                    DialogUtils.showToast(getApplicationContext(), "请先选择参加人员");
                    YoYo.with(Techniques.Shake).duration(600).playOn(addApplayView);
                } else {
                    showInsuranceDialog();
                }
                break;
        }
    }

    //显示保险对话框
    private void showInsuranceDialog() {
        // The sheet takes four fifths of the screen height, e.g. 1920 px gives 1536 px.
        int height = getWindowManager().getDefaultDisplay().getHeight() * 4 / 5;
        showBottomDialog(height);

        View convertView = getLayoutInflater().inflate(R.layout.dialog_choose_insurance, null);
        final TextView tvTotal = (TextView) convertView.findViewById(R.id.tv_total);
        ListView lv = (ListView) convertView.findViewById(R.id.lv_ins);
        // The list is set up before the view becomes the dialog content.
        setupInsuranceList(lv, tvTotal);
        dialog.setContentView(convertView);
        dialog.setCanceledOnTouchOutside(true);
        convertView.findViewById(R.id.tv_cancel).setOnClickListener(new InsuranceDialogCancelListener(this));
        convertView.findViewById(R.id.tv_ok).setOnClickListener(new CancelDialogAndNotifyListener(this));

    }

    //设置保险列表
    private void setupInsuranceList(ListView lv, TextView tvTotal) {
        // Prepares storage for each insurance, checks every entry and attaches the adapter that
        // writes the total into tvTotal.
        insuranceList = activityDetail.getInsuranceList();
        for (int i = 0; i < insuranceList.size(); i++) {
            // A slot is added only when the index reaches the current size, so slots and their
            // choices survive reopening; e.g. with 2 slots and 3 insurances only index 2 gets a
            // new one.
            if (i == insuranceRosterSlots.size()) {
                SparseArray<InsuranceRoster> insuranceRosterSlot = new SparseArray<>();
                insuranceRosterSlots.add(insuranceRosterSlot);
            }
            // Each time the sheet opens, every insurance is marked checked again.
            insuranceChecked.put(i, true);
        }
        lv.setAdapter(new InsuranceAdapter(this, context, R.layout.item_select_insurance, insuranceList, tvTotal));
    }


    private void showRemarkDialog() {
        // The remark sheet takes two fifths of the screen height.
        int height = getWindowManager().getDefaultDisplay().getHeight() * 2 / 5;
        showBottomDialog(height);

        View convertView = getLayoutInflater().inflate(R.layout.dialog_remark, null);
        dialog.getWindow().setContentView(convertView);
        dialog.setCanceledOnTouchOutside(true);
        EditText etRemark = (EditText) convertView.findViewById(R.id.et_remark);
        // Restores the last confirmed remark so reopening keeps the text.
        etRemark.setText(remark);
        convertView.findViewById(R.id.tv_cancel).setOnClickListener(new DialogCancelClickListener(this));
        convertView.findViewById(R.id.tv_ok).setOnClickListener(new ConfirmInputClickListener(this, etRemark));
        // Clearing this flag lets the soft keyboard appear for the EditText in this AlertDialog.
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
    }

    //显示报名将用户选择对话框
    private void showRosterDialog() {
        // A new picker three fifths of the screen tall is built each time the add button is
        // pressed.
        rosterDialog = new SelectLinkmanDialog(this,
                getWindowManager().getDefaultDisplay().getWidth(),
                getWindowManager().getDefaultDisplay().getHeight() * 3 / 5);
        rosterDialog.setCanceledOnTouchOutside(true);
        rosterDialog.setClickListener(new RosterSelectListener(this));
        // The current selection is passed in before the candidate list is fetched.
        rosterDialog.setSelectData(enrollRosterSelected);
        // The candidates are fetched every time the picker opens.
        requestSelectedLinkMen();
        rosterDialog.show();
    }


    //添加名单view
    private void addRosterView(EnrollRoster enrollRoster, int index) {
        // Builds one row for a selected person; the index is used by the delete listener and to
        // spot the last row.
        View convertView = getLayoutInflater().inflate(R.layout.item_applaydateil_peopleinfo, null);
        ImageView deleteImage = (ImageView) convertView.findViewById(R.id.delete_applaypeople);
        TextView priceView = (TextView) convertView.findViewById(R.id.tv_price);
        deleteImage.setOnClickListener(new RosterDeleteClickListener(this, index));
        convertView.setOnClickListener(new RosterEditClickListener(this, enrollRoster));

        ((TextView) convertView.findViewById(R.id.tv_applayname)).setText(enrollRoster.getRealName());
        if (enrollRoster.getIsChidren()) {
            convertView.findViewById(R.id.tv_virgin_img).setVisibility(View.VISIBLE);
            // Children are priced at childPrice, or adultPrice when childPrice is not above 0.
            priceView.setText("￥" + CryptoUtil.isRetainDecimals(childPrice > 0 ? childPrice : adultPrice));
        } else {
            convertView.findViewById(R.id.tv_virgin_img).setVisibility(View.GONE);
            priceView.setText("￥" + CryptoUtil.isRetainDecimals(adultPrice));
        }
        // A null or empty ID card number is shown as "无".
        if (enrollRoster.getIdcard() == null || "".equals(enrollRoster.getIdcard())) {
            ((TextView) convertView.findViewById(R.id.tv_card)).setText("无");
        } else {
            ((TextView) convertView.findViewById(R.id.tv_card)).setText(enrollRoster.getIdcard());
        }

        // The last row hides its divider line.
        if (index == enrollRosterSelected.size() - 1) {
            convertView.findViewById(R.id.view_peoplef).setVisibility(View.GONE);
        }
        peopleListLayout.addView(convertView);
    }


    //请求选中的联系人
    private void requestSelectedLinkMen() {
        // Asks for up to 100 contacts on page 1 with playerflag true; these are the people offered
        // by the roster picker.
        RequestParams params = new RequestParams();
        params.add("json", "{rows:100,page:1,playerflag:true}");
        ApiClient.post(getApplicationContext(), "client/addLinkManList", params, new EnrollRosterResponseHandler(this));
    }

    //显示默认联系人对话框
    private void showLinkManDialog() {
        linkManDialog = new ChoosePeopleDialog(this,
                getWindowManager().getDefaultDisplay().getWidth(),
                getWindowManager().getDefaultDisplay().getHeight() * 3 / 5);
        linkManDialog.setCanceledOnTouchOutside(true);
        linkManDialog.setOnClickListener(new LinkManSelectCallback(this));
        linkManDialog.show();
        // A request started here completes later, so setData below can still receive an empty
        // list.
        if (linkMen == null || linkMen.size() <= 0) {
            requestLinkManList();
        }
        linkManDialog.setData(linkMen);
    }

    //请求联系人
    private void requestLinkManList() {
        // Same endpoint as requestSelectedLinkMen, but with playerflag false, for the
        // default-contact picker.
        RequestParams params = new RequestParams();
        params.add("json", "{rows:100,page:1,playerflag:false}");
        ApiClient.post(getApplicationContext(), "client/addLinkManList", params, new LinkManListResponseHandler(this));
    }

    //提交报名表
    private void submitEnroll() {
        // Checks in order headcount, contact name and phone; only when all pass does it build,
        // encrypt and post the Enroll.
        Enroll enroll = new Enroll();
        // At least one person is required; the shaken view depends on the form type.
        if ((adultCount + childCount) < 1) {// 判断是否满足最小报名数量
            Toast.makeText(getApplicationContext(), "请选择参加人员", Toast.LENGTH_LONG)
                    .show();
            if (activityDetail.getNeedRoster() != null && activityDetail.getNeedRoster()) {
                YoYo.with(Techniques.Shake).duration(600).playOn(addApplayView);
            } else {
                YoYo.with(Techniques.Shake).duration(600).playOn(applyInfoLayout);
            }
        } else if ("".equals(linkmanEdit.getText().toString().trim())) { // 判断联系人
            Toast.makeText(getApplicationContext(), "请填写联系人", Toast.LENGTH_LONG)
                    .show();
        } else if ("".equals(linkmanPhoneEdit.getText().toString().trim())) {// 判断联系电话
            Toast.makeText(getApplicationContext(), "请填写联系电话", Toast.LENGTH_LONG)
                    .show();
        } else {
            // A new list is filled so the selection can be changed later without touching what was
            // put in the Enroll.
            List<EnrollRoster> list = new ArrayList<>();
            for (int i = 0; i < enrollRosterSelected.size(); i++) {
                list.add(enrollRosterSelected.get(i));
            }
            enroll.setEnrollRosterList(list);
            // The event's invite id is set first, and a non-empty id from the intent overwrites
            // it; a value that is not numeric makes parseLong throw.
            if (activityDetail.getInviteId() != null && !"".equals(activityDetail.getInviteId())) {
                enroll.setInviteId(Long.parseLong(activityDetail.getInviteId()));
            }
            if (inviteId != null && !"".equals(inviteId)) {
                enroll.setInviteId(Long.parseLong(inviteId));
            }
            enroll.setAdultNum(adultCount);
            enroll.setChidrenNum(childCount);
            enroll.setEventId(activityDetail.getEventId());
            enroll.setFatherPublicCode(activityDetail.getFatherPublicCode());
            enroll.setSonPublicCode(activityDetail.getSonPublicCode());
            // The insurance ticked per person in the insurance sheet, from every slot.
            List<InsuranceRoster> insuranceRosters = new ArrayList<>();
            // Every selection in every insurance slot is merged into one list, slot by slot.
            for (int i = 0; i < insuranceRosterSlots.size(); i++) {
                for (int j = 0; j < insuranceRosterSlots.get(i).size(); j++) {
                    insuranceRosters.add(insuranceRosterSlots.get(i).valueAt(j));
                }
            }
            enroll.setInsuranceRosterList(insuranceRosters);

            // An insurance state of null or "0" means none is attached. Otherwise the first
            // listed insurance id is sent as well; the charge follows the insurance roster list.
            if (activityDetail.getInsuranceState() != null && !"0".equals(activityDetail.getInsuranceState())) {
                if (activityDetail.getInsuranceList().size() > 0) {
                    enroll.setInsuranceId(activityDetail.getInsuranceList().get(0).getInsuranceId());
                }
            }
            //是否自驾
            if (activityDetail.getNeedRoster() != null && activityDetail.getNeedRoster() && "1".equals(activityDetail.getVehicle())) {
                enroll.setIsDrive(driverCheckBox.isChecked());
            }
            enroll.setLinkEmail(currentLinkMan.getEmail());
            enroll.setLinkMan(linkmanEdit.getText().toString().trim());
            enroll.setLinkPhone(linkmanPhoneEdit.getText().toString().trim());
            // In roster mode the remark is read from the remark label, not from the remark field.
            if (activityDetail.getNeedRoster() != null && activityDetail.getNeedRoster()) {
                enroll.setRemark(remarkView.getText().toString());
            }
            // The template time at templateTimeIndex must exist in the event's list.
            enroll.setTemplateTimeId(activityDetail.getTemplateTimeList().get(templateTimeIndex).getTemplateTimeId());
            RequestParams params = new RequestParams();
            String str = JSON.toJSONString(enroll);
            // The serialized form is encrypted with the current user's name before being posted as
            // the "json" parameter.
            String encryptMsg = CryptoUtil.encrypt(this, UserPrefs.getUserInfo(this).getUserName(), str);
            params.add("json", encryptMsg);
            ApiClient.post(getApplicationContext(), "client/createEnroll", params, new EnrollSubmitResponseHandler(this));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Routes results by request code; codes 2 to 4 act only when the result code is 1.
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 needs no handling.
        if (requestCode == 1) {
        } else if (requestCode == 2 && resultCode == 1) {
            // Code 2 reloads the roster candidates.
            requestSelectedLinkMen();
        } else if (requestCode == 3 && resultCode == 1) {
            // Code 3 reloads the contact list.
            requestLinkManList();
        } else if (requestCode == 4 && resultCode == 1) {
            // Code 4 returns an edited person, which replaces every selected entry with the same
            // linkman id at its own position.
            EnrollRoster enrollRoster = (EnrollRoster) data.getSerializableExtra("linkMan");
            for (int i = 0; i < enrollRosterSelected.size(); i++) {
                // Ids are compared as strings, so two null ids also match.
                String num1 = "" + enrollRosterSelected.get(i).getLinkmanId();
                String num2 = "" + enrollRoster.getLinkmanId();
                if (num1.equals(num2)) {
                    enrollRosterSelected.remove(i);
                    enrollRosterSelected.add(i, enrollRoster);
                }
            }
            // Rebuilding shows the edited details and recomputes the counts and price.
            refreshRosterViews();
        }
    }

    /**
     * Rebuilds the roster section from enrollRosterSelected: rows, panel visibility, selection
     * flags, headcounts and total price.
     */
    private void refreshRosterViews() {
        // Every counter restarts at 0 so a rebuild never counts anyone twice.
        tempAdultCount = 0;
        tempChildCount = 0;
        childCount = 0;
        adultCount = 0;
        // Old rows are removed before new ones are added.
        peopleListLayout.removeAllViews();
        if (enrollRosterSelected.size() > 0) {
            rosterPanelView.setVisibility(View.VISIBLE);
        } else {
            rosterPanelView.setVisibility(View.GONE);
        }
        peopleCountView.setText(String.valueOf(enrollRosterSelected.size()));
        // The insurance sheet lists the selected people by their index in enrollRosters.
        selectedFlags.clear();
        // Each candidate whose linkman id equals that of a selected person gets its index flagged.
        for (int i = 0; i < enrollRosters.size(); i++) {
            for (EnrollRoster selected : enrollRosterSelected) {
                if (enrollRosters.get(i).getLinkmanId().equals(selected.getLinkmanId())) {
                    selectedFlags.put(i, true);
                }
            }
        }
        // Each person counts as a child or an adult and gets a row; e.g. two adults and one child
        // give adultCount 2 and childCount 1.
        for (int i = 0; i < enrollRosterSelected.size(); i++) {
            if (enrollRosterSelected.get(i).getIsChidren()) {
                tempChildCount++;
            } else {
                tempAdultCount++;
            }
            addRosterView(enrollRosterSelected.get(i), i);
        }
        // The counters are copied over only after the loop has finished.
        childCount = tempChildCount;
        adultCount = tempAdultCount;
        ((TextView) findViewById(R.id.tv_apply_people_count1)).setText(String.valueOf(adultCount + childCount));
        // The price is recomputed with the new counts.
        updateTotalPrice();
    }

    private void updateTotalPrice() {
        // Adults and children are priced separately and extraFee is added; e.g. 2 × 100 + 1 × 60 +
        // 0 = 260.
        totalPrice = adultCount * adultPrice + childCount * childPrice + extraFee;

        // Formatting with "0.00" always gives two decimals, so 260 becomes "260.00".
        totalPriceText = new DecimalFormat("0.00").format(totalPrice);
        totalPriceView.setText(new DecimalFormat("0.00").format(totalPrice));
    }

    /**
     * Static accessors let the separate listener and handler classes reach this activity's private
     * state; the getters hand back the live objects.
     */
    public static ActivityDetail getActivityDetail(ConsociationApplayDateilActivity a) { return a.activityDetail; }
    public static Context getContext(ConsociationApplayDateilActivity a) { return a.context; }
    public static User getCurrentUser(ConsociationApplayDateilActivity a) { return a.currentUser; }
    public static Dialog getDialog(ConsociationApplayDateilActivity a) { return a.dialog; }
    public static EditText getLinkmanEdit(ConsociationApplayDateilActivity a) { return a.linkmanEdit; }
    public static EditText getLinkmanPhoneEdit(ConsociationApplayDateilActivity a) { return a.linkmanPhoneEdit; }
    public static TextView getRemarkView(ConsociationApplayDateilActivity a) { return a.remarkView; }
    public static TextView getSubmitView(ConsociationApplayDateilActivity a) { return a.submitView; }
    public static TextView getPriceLabelView(ConsociationApplayDateilActivity a) { return a.priceLabelView; }
    public static TextView getPeopleCountView(ConsociationApplayDateilActivity a) { return a.peopleCountView; }
    public static TextView getTotalPriceView(ConsociationApplayDateilActivity a) { return a.totalPriceView; }
    public static List<LinkMan> getLinkMen(ConsociationApplayDateilActivity a) { return a.linkMen; }
    /**
     * Replaces the list itself, so code holding the old list no longer sees this field.
     */
    public static void setLinkMen(ConsociationApplayDateilActivity a, List<LinkMan> v) { a.linkMen = v; }
    public static SparseBooleanArray getSelectedFlags(ConsociationApplayDateilActivity a) { return a.selectedFlags; }
    public static SparseBooleanArray getInsuranceChecked(ConsociationApplayDateilActivity a) { return a.insuranceChecked; }
    public static List<EnrollRoster> getEnrollRosters(ConsociationApplayDateilActivity a) { return a.enrollRosters; }
    public static void setEnrollRosters(ConsociationApplayDateilActivity a, List<EnrollRoster> v) { a.enrollRosters = v; }
    public static List<EnrollRoster> getEnrollRosterSelected(ConsociationApplayDateilActivity a) { return a.enrollRosterSelected; }
    public static void setEnrollRosterSelected(ConsociationApplayDateilActivity a, List<EnrollRoster> v) { a.enrollRosterSelected = v; }
    public static List<SparseArray<InsuranceRoster>> getInsuranceRosterSlots(ConsociationApplayDateilActivity a) { return a.insuranceRosterSlots; }
    public static int getAdultCount(ConsociationApplayDateilActivity a) { return a.adultCount; }
    /**
     * Only moves the counter by one; the total price is not recomputed here.
     */
    public static void incrementAdultCount(ConsociationApplayDateilActivity a) { a.adultCount++; }
    public static void decrementAdultCount(ConsociationApplayDateilActivity a) { a.adultCount--; }
    public static int getChildCount(ConsociationApplayDateilActivity a) { return a.childCount; }
    public static double getAdultPrice(ConsociationApplayDateilActivity a) { return a.adultPrice; }
    public static double getChildPrice(ConsociationApplayDateilActivity a) { return a.childPrice; }
    public static double getTotalPrice(ConsociationApplayDateilActivity a) { return a.totalPrice; }
    public static void setTotalPrice(ConsociationApplayDateilActivity a, double v) { a.totalPrice = v; }
    public static String getTotalPriceText(ConsociationApplayDateilActivity a) { return a.totalPriceText; }
    public static void setTotalPriceText(ConsociationApplayDateilActivity a, String v) { a.totalPriceText = v; }
    public static String getRemark(ConsociationApplayDateilActivity a) { return a.remark; }
    public static void setRemark(ConsociationApplayDateilActivity a, String v) { a.remark = v; }
    /**
     * Lets outside classes trigger the full roster rebuild.
     */
    public static void refreshRosterList(ConsociationApplayDateilActivity a) { a.refreshRosterViews(); }
}
