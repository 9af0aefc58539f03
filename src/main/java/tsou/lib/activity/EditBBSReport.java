package tsou.lib.activity;

import android.os.Bundle;

import tsou.lib.config.TypeConstant;

/**
 * 发帖：以 BLOG 类型发布到论坛栏目
 */
public class EditBBSReport extends EditNeedsFbActivity {
	/** The "Extra" of a new forum post. */
	public static final int TASK_BBSREPORT = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getIntent().getIntExtra("Extra", 0) == TASK_BBSREPORT) {
			mType = TypeConstant.BLOG;
		}
	}
}
