package tsou.view;

import android.graphics.PointF;
import android.graphics.Rect;

/**
 * 几何工具
 */
public class MathUtils {

	/** Whether the point lies inside the rectangle, its right and bottom edges left out. */
	public static boolean pointInPolygon(Rect rect, PointF point) {
		return point.x >= rect.left && point.x < rect.right && point.y >= rect.top && point.y < rect.bottom;
	}
}
