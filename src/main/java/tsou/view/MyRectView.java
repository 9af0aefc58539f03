/*
 * Shows a title strip with the bg_title1 background, sized to the screen width, and turns one
 * fixed tap area into a link to a channel's list screen. Every constructor runs init, which
 * derives the scale from a 640 by 87 design, then initData, which converts the design-space
 * rectangles to screen pixels. onTouchEvent remembers where a press went down and, on release,
 * opens the channel whose index matches the first rectangle holding that point.
 */
package tsou.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PointF;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import tsou.activity.xiangyangshenghuoquan.R;
import tsou.lib.bean.ChannelBean;
import tsou.lib.config.StaticConstant;
import tsou.lib.util.Skip;

@SuppressLint("ClickableViewAccessibility")
public class MyRectView extends ViewGroup {
  
    private List<ChannelBean> mData;
    /**
     * Design dimensions; all rectangle coordinates below are expressed in this space.
     */
    private int mOriginalW = 640;  
    private int mOriginalH = 87;  
  
    private int mWidth;  
    private int mHeight;  
    private float mScale;
    private List<Rect> rectList;
    private PointF downPoint = new PointF();
    private Rect temp;
    private Skip skip;
    private int size;
    public MyRectView(Context context) {  
        super(context);  
        init();
    }  
  
    public MyRectView(Context context, AttributeSet attrs, int defStyle) {  
        super(context, attrs, defStyle);  
        init();
    }  
  
    public MyRectView(Context context, AttributeSet attrs) {  
        super(context, attrs);  
        init();
    }  
  
   
    /**
     * Only this constructor supplies channel data; the others leave mData null and size 0, so taps
     * open nothing.
     */
    public MyRectView(Context context, List data) {
		super(context);
		mData=data;
		init();
	}

	/** 
     * 初始化数据 
     */  
    private void init() { 
    	 mWidth =  StaticConstant.sWidth;
         // At sWidth 720: mScale = 1.125 and mHeight = (int) 97.875 = 97.
         mScale = mWidth * 1.0f / mOriginalW;  
         mHeight =  (int) (mScale * mOriginalH);  
         initData();    
    }  
    
    /**
     * 初始化矩形区域数据
     */
    private void initData() {
    	size = mData == null ? 0 : mData.size();
        skip=new Skip(getContext());
		rectList = new ArrayList<Rect>();
		// Rectangle i pairs with mData.get(i); with one rectangle, only the first channel is
		// reachable.
		rectList.add(new Rect(526,27,640,85));
		setBackgroundResource(R.drawable.bg_title1);
		for (Rect rect : rectList) {
          	// Coordinates are scaled in place and truncated. At scale 1.125, (526, 27, 640, 85)
          	// becomes (591, 30, 720, 95).
          	rect.left=(int)(rect.left*mScale);
          	rect.top=(int)(rect.top*mScale);
          	rect.right=(int)(rect.right*mScale);
          	rect.bottom=(int)(rect.bottom*mScale);		
          } 
    }
    @Override  
    protected void onLayout(boolean changed, int l, int t, int r, int b) {  
          
    } 
  
    @Override  
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {  
        measureChildren(widthMeasureSpec, heightMeasureSpec);// 测量子View  
        // The parent's measure specs are ignored and the design-scaled size is always reported.
        setMeasuredDimension(mWidth, mHeight); 
    }
        
    @Override  
    public boolean onTouchEvent(MotionEvent event) {  
        if(event.getAction()==MotionEvent.ACTION_DOWN){
			downPoint.x=event.getX();
			downPoint.y=event.getY();
		}else if(event.getAction()==MotionEvent.ACTION_UP){
			// 只检查已定义的点击区域
			for (int i = 0; i <size && i < rectList.size(); i++) {
				// The loop stops at the smaller of the data count and the rectangle count, so
				// missing or short data is never indexed past its end.
				temp=rectList.get(i);
				// The test uses the ACTION_DOWN point, not the release point.
				if(MathUtils.pointInPolygon(temp, downPoint)){
					ChannelBean bean=mData.get(i);
					skip.skipToListActivity(bean);
					break;
				}
			}
		} 
        // Returning true for every event, ACTION_DOWN included, keeps the later ACTION_UP coming
        // to this view.
        return true;  
    }  
}
