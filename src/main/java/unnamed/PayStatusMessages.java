package unnamed;

import java.util.HashMap;
import java.util.Map;

/** What each result status of an Alipay payment means, as sent back to the backend. */
public class PayStatusMessages {

	public static final Map<String, String> messages = new HashMap<String, String>();

	static {
		messages.put("9000", "支付成功");
		messages.put("8000", "正在处理中");
		messages.put("4000", "订单支付失败");
		messages.put("6001", "用户中途取消");
		messages.put("6002", "网络连接出错");
	}
}
