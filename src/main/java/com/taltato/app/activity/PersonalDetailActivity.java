/*
 * Shows one user's profile page. With no intent extras it shows the viewer's own page; otherwise
 * it shows the user whose id arrives in the extras. onCreate reads the extras, binds the views,
 * picks the own-or-other layout and attaches click listeners. onResume, and a successful return
 * for request 1001, post to client/queryUserInfo with a UserInfoCallback. fillUserInfo turns the
 * user field into text, colors and visibility, redraws the tag flow from tagsList, and wires chat,
 * follow and invite to one UserActionListener. The public static accessors let other classes read
 * and write the private user, tagsList, userId and self fields and trigger fillUserInfo, which
 * needs user set first.
 */
package com.taltato.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.taltato.app.R;
import com.taltato.app.entity.ChatMan;
import com.taltato.app.entity.Tags;
import com.taltato.app.entity.User;
import com.taltato.app.view.XCFlowLayout;

import java.util.ArrayList;
import java.util.List;

import unnamed.CryptoUtil;
import unnamed.DetailMessageHandler;
import unnamed.EditClickListener;
import unnamed.ApiClient;
import unnamed.JobListAdapter;
import unnamed.PersonalDetailCloseListener;
import unnamed.PersonalDetailHandler;
import unnamed.PersonalDetailNoOpListener;
import unnamed.DateTimeHelper;
import unnamed.TagUtils;
import unnamed.TagViewFactory;
import unnamed.UserActionListener;
import unnamed.UserInfoCallback;

/**
 * Holds one profile screen's state: the target id and view mode fixed at creation, plus the user
 * and tag list that are replaced on each fetch.
 */
public class PersonalDetailActivity extends BaseActivity  {

	private ImageView iv_back;
	private TextView tv_edit;
	private View remark_line;
	private RelativeLayout rl_personal_detail_remark;
	private LinearLayout ll_regist_time_adun;
	private LinearLayout ll_personal_detail_favor;
	private View footer_personal;
	//用户id，如果为0，则是查看本人
	private long userId = 0;
	private TextView tv_personal_detail_name,tv_personal_detail_remark,tv_personal_detail_sex,tv_personal_detail_born,
			tv_personal_detail_company,tv_personal_detail_dislike,tv_personal_detail_explanation,tv_personal_detail_hometown,
			tv_personal_detail_job,tv_personal_detail_school,tv_personal_detail_like,tv_personal_detail_sign,tv_personal_detail_regist_time,
			iv_industry_icon,tv_industry_name;
	/**
	 * Set only by readIntentExtras. It chooses the layout in updateViewsByMode and lets the
	 * birthday show even when its privacy flag is off.
	 */
	private boolean viewMyself = false;
	//用户数据
	private User user = null;
	//标签
	private XCFlowLayout base_newtasg;
	/**
	 * Starts empty, so addView draws no tags until setTagsList replaces it. The flow layout reads
	 * this list, while the hobby line reads the user's own tag list.
	 */
	private List<Tags> tagsList = new ArrayList<Tags>();

	/**
	 * These static accessors are how code outside the activity reaches its private fields. getUser
	 * returns null until setUser has run.
	 */
	public static User getUser(PersonalDetailActivity who) {
		return who.user;
	}

	/**
	 * Returns the stored value so a caller can assign and use it in one expression.
	 */
	public static User setUser(PersonalDetailActivity who, User value) {
		who.user = value;
		return value;
	}

	/**
	 * Replaces the list addView draws from. Nothing is redrawn until fillUserInfo runs again, for
	 * example through refreshUserInfo.
	 */
	public static List setTagsList(PersonalDetailActivity who, List value) {
		who.tagsList = value;
		return value;
	}

	/**
	 * Redraws every profile field from user. Call it only after setUser, because fillUserInfo
	 * dereferences user and its fields without a null check.
	 */
	public static void refreshUserInfo(PersonalDetailActivity who) {
		who.fillUserInfo();
	}

	/**
	 * Returns the activity as stored in onCreate, or null if called before that.
	 */
	public static PersonalDetailActivity getSelf(PersonalDetailActivity who) {
		return who.self;
	}

	/**
	 * Zero stands for the own profile and makes requestUserInfo send an empty json object.
	 */
	public static long getUserId(PersonalDetailActivity who) {
		return who.userId;
	}


	private Handler userInfoHandler = new PersonalDetailHandler(PersonalDetailActivity.this);
	/**
	 * Handed to each UserActionListener that fillUserInfo builds.
	 */
	private Handler actionHandler = new DetailMessageHandler(PersonalDetailActivity.this);
	private View chatLayout;
	private View inviteLayout;
	private View followLayout;
	/**
	 * Set to this in onCreate, then given to UserActionListener and returned by getSelf.
	 */
	private PersonalDetailActivity self;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The order matters. Extras must be read before initViews, because initViews ends in
		// updateViewsByMode, which reads viewMyself. The views must exist before listeners are
		// bound to them.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_personal_detail_new);
		self = this;
		readIntentExtras();
		initViews();
		bindClickListeners();
		bindBackListener();
	}
	private void bindBackListener() {
		findViewById(R.id.iv_personal_detail_back).setOnClickListener(new PersonalDetailCloseListener(PersonalDetailActivity.this));
	}



	private void readIntentExtras() {
		Bundle extras = getIntent().getExtras();
		if(extras != null){
			// Bundle.getLong and getBoolean return 0 and false for missing keys. So extras lacking
			// both keys give userId 0 with viewMyself false, unlike the no-extras branch below.
			userId = extras.getLong("userId");
			viewMyself = extras.getBoolean("viewMyself");
		}else{
			// No extras at all means the own profile, shown in self mode, and the request sends
			// {}.
			userId = 0;
			viewMyself = true;
		}
	}
	/**
	 * Called once from initViews, so these five visibilities stay as set for the activity's life.
	 * Only the follow entry changes later, in fillUserInfo.
	 */
	private void updateViewsByMode(){
		if(viewMyself){
			//查看本人：显示编辑入口，隐藏底部操作栏和备注名
			ll_personal_detail_favor.setVisibility(View.VISIBLE);
			footer_personal.setVisibility(View.GONE);
			tv_edit.setVisibility(View.VISIBLE);
			rl_personal_detail_remark.setVisibility(View.GONE);
			remark_line.setVisibility(View.GONE);
		}else{
			//查看他人：显示底部操作栏和备注名，隐藏编辑入口
			ll_personal_detail_favor.setVisibility(View.GONE);
			footer_personal.setVisibility(View.VISIBLE);
			tv_edit.setVisibility(View.GONE);
			rl_personal_detail_remark.setVisibility(View.VISIBLE);
			remark_line.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Runs on every resume, so coming back from any other screen fetches and redraws the
		// profile again.
		requestUserInfo();
	}

	/**
	 * Builds the json parameter by string concatenation: userId 42 gives {"userId":42}, and userId
	 * 0 gives {}. The response goes to a UserInfoCallback bound to this activity.
	 */
	private void requestUserInfo() {
		RequestParams params = new RequestParams();
		if(userId != 0) {
			//拼装传入参数
			params.add("json", "{\"userId\":" + userId + "}");
		}else{
			params.add("json", "{}");
		}
		//定义异步回调任务
		UserInfoCallback callback = new UserInfoCallback(this);
		//请求用户信息
		ApiClient.post(getApplicationContext(), "client/queryUserInfo", params, callback);
	}


	/**
	 * Every later method assumes these fields are non-null, so the layout must contain each of
	 * these ids.
	 */
	private void initViews() {
		ll_regist_time_adun = (LinearLayout) findViewById(R.id.ll_regist_time_adun);
		ll_personal_detail_favor = (LinearLayout) findViewById(R.id.ll_personal_detail_favor);
		footer_personal = findViewById(R.id.footer_personal);
		tv_edit = (TextView) findViewById(R.id.tv_personal_detail_edit);
		iv_back = (ImageView) findViewById(R.id.iv_personal_detail_back);
		remark_line = findViewById(R.id.remark_line);
		base_newtasg = (XCFlowLayout) findViewById(R.id.base_newtasg);
		tv_personal_detail_name = (TextView) findViewById(R.id.tv_personal_detail_name);
		tv_personal_detail_remark = (TextView) findViewById(R.id.tv_personal_detail_remark);
		rl_personal_detail_remark = (RelativeLayout) findViewById(R.id.rl_personal_detail_remark);
		tv_personal_detail_sex = (TextView) findViewById(R.id.tv_personal_detail_sex);
		tv_personal_detail_born = (TextView) findViewById(R.id.tv_personal_detail_born);
		tv_personal_detail_company = (TextView) findViewById(R.id.tv_personal_detail_company);
		tv_personal_detail_dislike = (TextView) findViewById(R.id.tv_personal_detail_dislike);
		tv_personal_detail_explanation = (TextView) findViewById(R.id.tv_personal_detail_explanation);
		tv_personal_detail_hometown = (TextView) findViewById(R.id.tv_personal_detail_hometown);
		tv_personal_detail_job = (TextView) findViewById(R.id.tv_personal_detail_job);
		iv_industry_icon = (TextView) findViewById(R.id.iv_industry_icon);
		tv_industry_name= (TextView) findViewById(R.id.tv_industry_name);
		tv_personal_detail_school = (TextView) findViewById(R.id.tv_personal_detail_school);
		tv_personal_detail_like = (TextView) findViewById(R.id.tv_personal_detail_like);
		tv_personal_detail_sign = (TextView) findViewById(R.id.tv_personal_detail_sign);
		tv_personal_detail_regist_time = (TextView) findViewById(R.id.tv_personal_detail_regist_time);
		footer_personal = findViewById(R.id.footer_personal);
		chatLayout = findViewById(R.id.ll_chat);
		inviteLayout = findViewById(R.id.ll_invite);
		followLayout = findViewById(R.id.ll_follow);
		// Must come after the lookups above, since it writes to five of the fields they assign.
		updateViewsByMode();
	}


	/**
	 * Each field is written only when its value is present, and then its text switches to
	 * color_2b2b2b; otherwise the layout's own text and color stay. A value that becomes empty on
	 * a later refresh therefore leaves the earlier text on screen.
	 */
	private void fillUserInfo(){
		// Redraws the tag flow first, from tagsList rather than from the user's tag list.
		addView();
		//昵称
		if(!"".equals(user.getNickName())){
			tv_personal_detail_name.setText(user.getNickName());
			tv_personal_detail_name.setTextColor(getResources().getColor(R.color.color_2b2b2b));
		}
		if(user.getEmployee() != null) {
			//性别
			tv_personal_detail_sex.setText(user.getEmployee().getSex() == null?"女":"1".equals(user.getEmployee().getSex())?"男":"女");
			tv_personal_detail_sex.setTextColor(getResources().getColor(R.color.color_2b2b2b));
		}
		// Sets the industry badge and decides whether the job line is visible. The job text
		// written further down never changes that visibility.
		if(user.getEmployee() != null) setIndustryView();
		//生日(隐私设置为true时才显示,本人除外)
		if(user.getEmployee() != null && (user.getEmployee().isBirthIsOpen() || viewMyself) && user.getEmployee().getBirth() != null){
			// Reached only when the birthday is non-null and either public or the viewer's own. It
			// prints zero-padded as yyyy-MM-dd.
			tv_personal_detail_born.setText(DateTimeHelper.getDateFormat(user.getEmployee().getBirth(),"yyyy-MM-dd"));
			tv_personal_detail_born.setTextColor(getResources().getColor(R.color.color_2b2b2b));
		}

		//个性签名
		if(user.getUserSign() != null && !"".equals(user.getUserSign())){
			tv_personal_detail_sign.setText(user.getUserSign());
			tv_personal_detail_sign.setTextColor(getResources().getColor(R.color.color_2b2b2b));
		}
		//喜好
		List<Tags> finterTags = TagUtils.getTagsByType(user.getTagsList(), new String[]{"2", "5"});
		// Names of the user's tags of type 2 or 5 are joined with 、, so the names Reading and
		// Chess give Reading、Chess. With no matches the placeholder stays.
		List<String> hobbyList = new ArrayList<>();
		for(Tags t: finterTags){
			hobbyList.add(t.getTagsName());
		}
		if(hobbyList.size() > 0) {
			tv_personal_detail_like.setText(TextUtils.join("、", hobbyList.toArray()));
			tv_personal_detail_like.setTextColor(getResources().getColor(R.color.color_2b2b2b));
		}
		//备注
		if(!"".equals(user.getNameReamrk())){
			// As with the nickname, a null remark passes the empty-string check.
			tv_personal_detail_remark.setText(user.getNameReamrk());
			tv_personal_detail_remark.setTextColor(getResources().getColor(R.color.color_2b2b2b));
		}
		if(user.getEmployee() != null) {
			//不喜欢
			if(user.getEmployee().getDislike() != null && !"".equals(user.getEmployee().getDislike())){
				tv_personal_detail_dislike.setText(user.getEmployee().getDislike());
				tv_personal_detail_dislike.setTextColor(getResources().getColor(R.color.color_2b2b2b));
			}
			//自我介绍
			if(user.getEmployee().getIntro() != null && !"".equals(user.getEmployee().getIntro())){
				tv_personal_detail_explanation.setText(user.getEmployee().getIntro());
				tv_personal_detail_explanation.setTextColor(getResources().getColor(R.color.color_2b2b2b));
			}

			//职业：有行业时显示匹配行业的职务名，否则显示职务名或默认文本
			if(user.getEmployee().getIndustry() != null && !"".equals(user.getEmployee().getIndustry())) {
				// Scans the whole job list without breaking out. Every entry whose code equals the
				// industry writes the same duty name. With no matching code, the job text keeps
				// what setIndustryView left.
				for(JobListAdapter.Job  jobItem:CryptoUtil.getJobs()){
					if(jobItem.getCode().equals(user.getEmployee().getIndustry())){
						//职业
						tv_personal_detail_job.setTextColor(getResources().getColor(R.color.color_2b2b2b));
						tv_personal_detail_job.setText(user.getEmployee().getDutyName());
					}
				}

			}else{
				// Without an industry, the duty name is shown, or the moren_zhi string when the
				// duty name is null or empty.
				if(user.getEmployee().getDutyName() != null && !"".equals(user.getEmployee().getDutyName())) {
					//职业
					tv_personal_detail_job.setTextColor(getResources().getColor(R.color.color_2b2b2b));
					tv_personal_detail_job.setText(user.getEmployee().getDutyName());
				}else{
					//职业
					tv_personal_detail_job.setTextColor(getResources().getColor(R.color.color_2b2b2b));
					tv_personal_detail_job.setText(getResources().getString(R.string.moren_zhi));
				}
			}
			//公司
			if(user.getEmployee().getCompanyName() != null && !"".equals(user.getEmployee().getCompanyName())){
				tv_personal_detail_company.setTextColor(getResources().getColor(R.color.color_2b2b2b));
				tv_personal_detail_company.setText(user.getEmployee().getCompanyName());
			}
			//学校
			if(user.getEmployee().getSchool() != null && !"".equals(user.getEmployee().getSchool())){
				tv_personal_detail_school.setTextColor(getResources().getColor(R.color.color_2b2b2b));
				tv_personal_detail_school.setText(user.getEmployee().getSchool());
			}
			//家乡
			if(user.getEmployee().getHomeTown() != null && !"".equals(user.getEmployee().getHomeTown())){
				//去掉省、市、县等字样
				String home = user.getEmployee().getHomeTown().replace("省"," ")
						.replace("市"," ").replace("空","")
						.replace("辖区","").replace("县","");
				// The replacements turn 省 and 市 into spaces and drop 空, 辖区 and 县. So 广东省广州市
				// becomes 广东 广州 with a trailing space.
				tv_personal_detail_hometown.setTextColor(getResources().getColor(R.color.color_2b2b2b));
				tv_personal_detail_hometown.setText(home);
			}
			//注册时间
			if(user.getInputDate() != null){
				// Shown only inside the employee check, so a user without employee data shows no
				// registration time. The yyyy-M-d pattern prints single-digit months and days
				// without a leading zero.
				tv_personal_detail_regist_time.setText(DateTimeHelper.getDateFormat(user.getInputDate(),"yyyy-M-d"));
				tv_personal_detail_regist_time.setTextColor(getResources().getColor(R.color.color_2b2b2b));
			}
		}
		//关注状态
		if(user.getRelationship() == 2){
			// Relationship 2 hides the follow entry. Any other value shows it, even if an earlier
			// refresh hid it.
			followLayout.setVisibility(View.GONE);
		}else{
			followLayout.setVisibility(View.VISIBLE);
		}

		// The chat target takes its id from userId, so the own profile yields "0", while the other
		// fields come from the fetched user.
		ChatMan man = new ChatMan();
		man.setUserId(""+userId);
		man.setUserName(user.getUserName());
		man.setHeadImg(user.getHeadImg());
		man.setNickName(user.getNickName());
		man.setUserType(user.getUserType());

		UserActionListener listener = new UserActionListener(
				self,
				man,
				actionHandler);

		// A new listener replaces the previous one on each refresh, so these three entries act on
		// the most recently fetched user.
		findViewById(R.id.ll_chat).setOnClickListener(listener);
		findViewById(R.id.ll_follow).setOnClickListener(listener);
		findViewById(R.id.ll_invite).setOnClickListener(listener);
	}

	/**
	 * Shows the industry badge and name for numeric codes 0 to 12. A null industry is treated as
	 * "12". A string that does not parse as an integer, like codes outside 0 to 12, leaves the
	 * badge as it was.
	 */
	private void setIndustryView() {
		//行业
		switch(parseIndustryCode(user.getEmployee().getIndustry() == null ? "12" : user.getEmployee().getIndustry())) {
			// Codes share background drawables in groups: 1, 2 and 12; 3 to 6; 7 to 10; 11 alone;
			// and 0 alone.
			case 1:
				iv_industry_icon.setText("IT");
				iv_industry_icon.setBackgroundResource(R.drawable.bg_95d2f9_3);
				iv_industry_icon.setVisibility(View.VISIBLE);
				tv_industry_name.setText("计算机/互联网/通信");
				tv_industry_name.setTextColor(getResources().getColor(R.color.color_2b2b2b));
				break;
			case 2:
				iv_industry_icon.setText("工");
				iv_industry_icon.setBackgroundResource(R.drawable.bg_95d2f9_3);
				iv_industry_icon.setVisibility(View.VISIBLE);
				tv_industry_name.setText("生成/工艺/制造");
				tv_industry_name.setTextColor(getResources().getColor(R.color.color_2b2b2b));
				break;
			case 12:
				iv_industry_icon.setText("建");
				iv_industry_icon.setBackgroundResource(R.drawable.bg_95d2f9_3);
				iv_industry_icon.setVisibility(View.VISIBLE);
				tv_industry_name.setText("房产/建筑");
				tv_industry_name.setTextColor(getResources().getColor(R.color.color_2b2b2b));
				break;
			case 3:
				iv_industry_icon.setText("商");
				iv_industry_icon.setBackgroundResource(R.drawable.bg_f4b2dc_3);
				iv_industry_icon.setVisibility(View.VISIBLE);
				tv_industry_name.setText("商业/服务业/个体经营");
				tv_industry_name.setTextColor(getResources().getColor(R.color.color_2b2b2b));
				break;
			case 4:
				iv_industry_icon.setText("金");
				iv_industry_icon.setBackgroundResource(R.drawable.bg_f4b2dc_3);
				iv_industry_icon.setVisibility(View.VISIBLE);
				tv_industry_name.setText("金融/银行/投资/保险");
				tv_industry_name.setTextColor(getResources().getColor(R.color.color_2b2b2b));
				break;
			case 5:
				iv_industry_icon.setText("文");
				iv_industry_icon.setBackgroundResource(R.drawable.bg_f4b2dc_3);
				iv_industry_icon.setVisibility(View.VISIBLE);
				tv_industry_name.setText("文化/广告/传媒");
				tv_industry_name.setTextColor(getResources().getColor(R.color.color_2b2b2b));
				break;
			case 6:
				iv_industry_icon.setText("艺");
				iv_industry_icon.setBackgroundResource(R.drawable.bg_f4b2dc_3);
				iv_industry_icon.setVisibility(View.VISIBLE);
				tv_industry_name.setText("娱乐/艺术/表演");
				tv_industry_name.setTextColor(getResources().getColor(R.color.color_2b2b2b));
				break;
			case 7:
				iv_industry_icon.setText("医");
				iv_industry_icon.setBackgroundResource(R.drawable.bg_8de0d9_3);
				iv_industry_icon.setVisibility(View.VISIBLE);
				tv_industry_name.setText("医疗/护理/制药");
				tv_industry_name.setTextColor(getResources().getColor(R.color.color_2b2b2b));
				break;
			case 8:
				iv_industry_icon.setText("教");
				iv_industry_icon.setBackgroundResource(R.drawable.bg_8de0d9_3);
				iv_industry_icon.setVisibility(View.VISIBLE);
				tv_industry_name.setText("教育/培训");
				tv_industry_name.setTextColor(getResources().getColor(R.color.color_2b2b2b));
				break;
			case 9:
				iv_industry_icon.setText("法");
				iv_industry_icon.setBackgroundResource(R.drawable.bg_8de0d9_3);
				iv_industry_icon.setVisibility(View.VISIBLE);
				tv_industry_name.setText("律师/法务");
				tv_industry_name.setTextColor(getResources().getColor(R.color.color_2b2b2b));
				break;
			case 10:
				iv_industry_icon.setText("政");
				iv_industry_icon.setBackgroundResource(R.drawable.bg_8de0d9_3);
				iv_industry_icon.setVisibility(View.VISIBLE);
				tv_industry_name.setText("公务员/事业单位");
				tv_industry_name.setTextColor(getResources().getColor(R.color.color_2b2b2b));
				break;
			case 11:
				iv_industry_icon.setText("学");
				iv_industry_icon.setBackgroundResource(R.drawable.bg_e3b4fb_3);
				iv_industry_icon.setVisibility(View.VISIBLE);
				tv_industry_name.setText("学生");
				tv_industry_name.setTextColor(getResources().getColor(R.color.color_2b2b2b));
				break;
			case 0:
				iv_industry_icon.setVisibility(View.VISIBLE);
				iv_industry_icon.setText("ta");
				iv_industry_icon.setBackgroundResource(R.drawable.bg_ff7978_3);
				tv_industry_name.setText("其它");
				tv_industry_name.setTextColor(getResources().getColor(R.color.color_2b2b2b));
				break;
			default:
				tv_industry_name.setText("请选择职业");
				tv_industry_name.setTextColor(getResources().getColor(R.color.color_b1b1b1));
				break;
		}
		// The job line is visible only with a non-empty duty name; otherwise it is set GONE. Any
		// job text fillUserInfo writes afterwards, including the moren_zhi default, then stays
		// hidden.
		if(user.getEmployee().getDutyName() != null && !"".equals(user.getEmployee().getDutyName())) {
			//职业
			tv_personal_detail_job.setTextColor(getResources().getColor(R.color.color_2b2b2b));
			tv_personal_detail_job.setText(user.getEmployee().getDutyName());
			tv_personal_detail_job.setVisibility(View.VISIBLE);
		}else{
			//职业
			tv_personal_detail_job.setTextColor(getResources().getColor(R.color.color_2b2b2b));
			tv_personal_detail_job.setVisibility(View.GONE);

		}
	}

	/**
	 * Integer.parseInt allows a leading sign but no spaces, so "7" gives 7, while " 7" or "abc"
	 * gives -1. That value lands in setIndustryView's default branch.
	 */
	private int parseIndustryCode(String industry) {
		try {
			return Integer.parseInt(industry);
		} catch (NumberFormatException e) {
			return -1;
		}
	}

	/**
	 * Clears earlier tag views and CryptoUtil's html value first, so repeated refreshes do not pile
	 * up tags. Tags come from tagsList, which the callback replaces through setTagsList.
	 */
	public void addView() {
		CryptoUtil.clearHtmlValue();
		base_newtasg.removeAllViews();
		for(int i=0;i<tagsList.size();i++){
			// Tags are drawn in list order, and each view receives its position in tagsList.
			View view = TagViewFactory.createView(this, tagsList.get(i), i,false,null);
			base_newtasg.addView(view);
		}
	}

	//绑定点击事件的监听器
	private void bindClickListeners() {
		// Edit, back and remark taps each get their own listener, which holds this activity.
		tv_edit.setOnClickListener(new EditClickListener(PersonalDetailActivity.this));
		iv_back.setOnClickListener(new PersonalDetailCloseListener(PersonalDetailActivity.this));
		tv_personal_detail_remark.setOnClickListener(new PersonalDetailNoOpListener(PersonalDetailActivity.this));
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK with request code 1001 fetches again; every other result is ignored here.
		if(resultCode == RESULT_OK){
			switch (requestCode) {
				case 1001:
					//返回成功后刷新页面数据
					requestUserInfo();
					break;
			}
		}
	}
}
