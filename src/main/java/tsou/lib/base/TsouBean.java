package tsou.lib.base;

import java.io.Serializable;
import java.lang.reflect.Field;

import org.json.JSONObject;

/**
 * 数据实体的基类
 */
public class TsouBean implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Makes a bean of the given type whose String fields take the values of the same-named keys.
	 */
	public static <T extends TsouBean> T fromJson(JSONObject json, Class<T> cls) throws Exception {
		T bean = cls.newInstance();
		for (Field field : cls.getDeclaredFields()) {
			if (field.getType() == String.class && json.has(field.getName())) {
				field.setAccessible(true);
				field.set(bean, json.getString(field.getName()));
			}
		}
		return bean;
	}
}
