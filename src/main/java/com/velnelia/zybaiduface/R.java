package com.velnelia.zybaiduface;

public final class R {
	public static final class attr {
		/**
		 * 字体
		 */
		public static final int font = 0x7f010007;
		public static final int fontProviderAuthority = 0x7f010000;
		/**
		 * 证书合集
		 */
		public static final int fontProviderCerts = 0x7f010003;
		/**
		 * 字体的类型（同步或异步）
		 */
		public static final int fontProviderFetchStrategy = 0x7f010004;
		/**
		 * 字体超时时间
		 */
		public static final int fontProviderFetchTimeout = 0x7f010005;
		/**
		 * 字体的包名
		 */
		public static final int fontProviderPackage = 0x7f010001;
		/**
		 * 请求查询条目
		 */
		public static final int fontProviderQuery = 0x7f010002;
		/**
		 * 字体风格
		 */
		public static final int fontStyle = 0x7f010006;
		/**
		 * 字体粗体
		 */
		public static final int fontWeight = 0x7f010008;
	}
	public static final class bool {
		public static final int abc_action_bar_embed_tabs = 0x7f080000;
	}
	public static final class color {
		/**
		 * 通知栏的彩色过滤器
		 */
		public static final int notification_action_color_filter = 0x7f0a0000;
		public static final int notification_icon_bg_color = 0x7f0a0005;
		/**
		 * 默认多媒体背景颜色
		 */
		public static final int notification_material_background_media_default_color = 0x7f0a0006;
		public static final int primary_text_default_material_dark = 0x7f0a0007;
		public static final int ripple_material_light = 0x7f0a0008;
		public static final int secondary_text_default_material_dark = 0x7f0a0009;
		public static final int secondary_text_default_material_light = 0x7f0a000a;
	}
	public static final class dimen {
		public static final int compat_button_inset_horizontal_material = 0x7f09000a;
		public static final int compat_button_inset_vertical_material = 0x7f09000b;
		public static final int compat_button_padding_horizontal_material = 0x7f09000c;
		public static final int compat_button_padding_vertical_material = 0x7f09000d;
		public static final int compat_control_corner_material = 0x7f09000e;
		public static final int detect_out = 0x7f09000f;
		public static final int head_width = 0x7f090010;
		public static final int notification_action_icon_size = 0x7f090011;
		public static final int notification_action_text_size = 0x7f090012;
		public static final int notification_big_circle_margin = 0x7f090013;
		public static final int notification_content_margin_start = 0x7f090001;
		public static final int notification_large_icon_height = 0x7f090014;
		public static final int notification_large_icon_width = 0x7f090015;
		public static final int notification_main_column_padding_top = 0x7f090002;
		public static final int notification_media_narrow_margin = 0x7f090003;
		public static final int notification_right_icon_size = 0x7f090016;
		public static final int notification_right_side_padding_top = 0x7f090000;
		public static final int notification_small_icon_background_padding = 0x7f090017;
		public static final int notification_small_icon_size_as_large = 0x7f090018;
		public static final int notification_subtext_size = 0x7f090019;
		public static final int notification_top_pad = 0x7f09001a;
		public static final int notification_top_pad_large_text = 0x7f09001b;
		/**
		 * 横向时的人脸预览
		 */
		public static final int preview_land_margin = 0x7f09001c;
		public static final int preview_margin = 0x7f09001d;
		public static final int success_width = 0x7f09001f;
	}
	public static final class drawable {
		public static final int mo_zybaiduface_bg_tips = 0x7f02002a;
		public static final int mo_zybaiduface_bg_tips_no = 0x7f02002b;
		/**
		 * 通知的动作背景
		 */
		public static final int notification_action_background = 0x7f02002c;
		public static final int notification_bg = 0x7f02002d;
		public static final int notification_bg_low = 0x7f02002e;
		public static final int notification_bg_low_normal = 0x7f02002f;
		public static final int notification_bg_low_pressed = 0x7f020030;
		public static final int notification_bg_normal = 0x7f020031;
		public static final int notification_bg_normal_pressed = 0x7f020032;
		/**
		 * 基本以图标背景形状
		 */
		public static final int notification_icon_background = 0x7f020033;
		public static final int notification_tile_bg = 0x7f020034;
		public static final int notify_panel_notification_icon_bg = 0x7f020035;
		public static final int notification_template_icon_bg = 0x7f02003b;
		public static final int notification_template_icon_low_bg = 0x7f02003c;
	}
	public static final class id {
		public static final int action_container = 0x7f0c00ad;
		public static final int action_image = 0x7f0c00ae;
		public static final int action_text = 0x7f0c00af;
		public static final int action0 = 0x7f0c00b0;
		/**
		 * 动作栏的分割
		 */
		public static final int action_divider = 0x7f0c00b4;
		/**
		 * 主要的列，如主要标试和文本
		 */
		public static final int notification_main_column = 0x7f0c00b6;
		/**
		 * 通知主文本栏的容器
		 */
		public static final int notification_main_column_container = 0x7f0c00b5;
		/**
		 * 通知右侧
		 */
		public static final int right_side = 0x7f0c00b7;
		public static final int chronometer = 0x7f0c00b9;
		/**
		 * 文本时间戳
		 */
		public static final int time = 0x7f0c00b8;
		/**
		 * 单个通知图标
		 */
		public static final int icon = 0x7f0c00bb;
		public static final int info = 0x7f0c00ba;
		public static final int async = 0x7f0c0008;
		public static final int blocking = 0x7f0c0009;
		public static final int forever = 0x7f0c000a;
		/**
		 * 斜体
		 */
		public static final int italic = 0x7f0c000b;
		/**
		 * 正常的
		 */
		public static final int normal = 0x7f0c000c;
		public static final int line1 = 0x7f0c0001;
		/**
		 * 通知信息的一行
		 */
		public static final int text = 0x7f0c0004;
		/**
		 * 通知信息的二行
		 */
		public static final int text2 = 0x7f0c0005;
		public static final int line3 = 0x7f0c0002;
		/**
		 * 通知标题文字
		 */
		public static final int title = 0x7f0c0006;
		public static final int cancel_action = 0x7f0c00b1;
		public static final int actions = 0x7f0c00be;
		/**
		 * 图标组的标识
		 */
		public static final int icon_group = 0x7f0c00bf;
		public static final int end_padder = 0x7f0c00c0;
		public static final int media_actions = 0x7f0c00b3;
		public static final int status_bar_latest_event_content = 0x7f0c00b2;
		/**
		 * 通知
		 */
		public static final int notification_background = 0x7f0c00bc;
		public static final int right_icon = 0x7f0c00bd;
		public static final int detect_root_layout = 0x7f0c0090;
		public static final int detect_surface_layout = 0x7f0c0091;
		public static final int detect_face_round = 0x7f0c0092;
		public static final int detect_surface_overlay_layout = 0x7f0c0093;
		public static final int detect_top_tips = 0x7f0c0094;
		public static final int detect_bottom_tips = 0x7f0c0095;
		public static final int detect_close = 0x7f0c0096;
		public static final int detect_sound = 0x7f0c0097;
		public static final int detect_success_image = 0x7f0c0098;
		public static final int detect_result_image_layout = 0x7f0c0099;
		public static final int liveness_root_layout = 0x7f0c009a;
		public static final int liveness_surface_layout = 0x7f0c009b;
		public static final int liveness_face_round = 0x7f0c009c;
		public static final int liveness_surface_overlay_layout = 0x7f0c009d;
		public static final int liveness_top_tips = 0x7f0c009e;
		public static final int liveness_bottom_tips = 0x7f0c009f;
		public static final int liveness_close = 0x7f0c00a0;
		public static final int liveness_sound = 0x7f0c00a1;
		public static final int liveness_success_image = 0x7f0c00a2;
		public static final int liveness_result_image_layout = 0x7f0c00a3;
		public static final int surface_layout = 0x7f0c00a4;
		public static final int root_view = 0x7f0c00a5;
		public static final int preview_view = 0x7f0c00a6;
		public static final int camera_layout = 0x7f0c00a7;
		public static final int rect_view = 0x7f0c00a8;
		public static final int name_text_view = 0x7f0c00a9;
		public static final int closeIv = 0x7f0c00aa;
		public static final int success_image = 0x7f0c00ab;
		public static final int texture_view = 0x7f0c00ac;
	}
	public static final class integer {
		public static final int cancel_button_image_alpha = 0x7f0d0000;
		/**
		 * 状态栏通知的仍在设置的“额外”文本上显示最大数量
		 */
		public static final int status_bar_notification_info_maxnum = 0x7f0d0001;
	}
	public static final class layout {
		public static final int notification_action = 0x7f040025;
		public static final int notification_action_tombstone = 0x7f040026;
		public static final int notification_media_action = 0x7f040027;
		public static final int notification_media_cancel_action = 0x7f040028;
		public static final int notification_template_big_media = 0x7f040029;
		public static final int notification_template_big_media_custom = 0x7f04002a;
		public static final int notification_template_big_media_narrow = 0x7f04002b;
		public static final int notification_template_big_media_narrow_custom = 0x7f04002c;
		public static final int notification_template_custom_big = 0x7f04002d;
		public static final int notification_template_icon_group = 0x7f04002e;
		public static final int notification_template_lines_media = 0x7f04002f;
		public static final int notification_template_media = 0x7f040030;
		public static final int notification_template_media_custom = 0x7f040031;
		public static final int notification_template_part_chronometer = 0x7f040032;
		public static final int notification_template_part_time = 0x7f040033;
		public static final int mo_zybaiduface_activity_face_detect_v3100 = 0x7f040021;
		public static final int mo_zybaiduface_activity_face_liveness_v3100 = 0x7f040022;
		public static final int mo_zybaiduface_activity_face_rect = 0x7f040023;
		public static final int mo_zybaiduface_activity_login_detected = 0x7f040024;
	}
	public static final class mipmap {
		public static final int detect_close = 0x7f030000;
		public static final int ic_close_ext = 0x7f030001;
		public static final int ic_disable_sound_ext = 0x7f030002;
		public static final int ic_enable_sound_ext = 0x7f030003;
		public static final int icon_success = 0x7f030005;
		public static final int mo_zybaiduface_ic_close_ext = 0x7f030006;
		public static final int mo_zybaiduface_ic_disable_sound_ext = 0x7f030007;
		public static final int mo_zybaiduface_ic_enable_sound_ext = 0x7f030008;
		public static final int mo_zybaiduface_ic_success = 0x7f030009;
		public static final int mo_zybaiduface_ic_warning = 0x7f03000a;
	}
	public static final class raw {
		/**
		 * 开始后动作过程提示音
		 */
		public static final int detect_face_in = 0x7f060000;
		/**
		 * 结束后结果提示音
		 */
		public static final int face_good = 0x7f060001;
		public static final int liveness_eye = 0x7f060002;
		public static final int liveness_head_down = 0x7f060003;
		public static final int liveness_head_left = 0x7f060004;
		public static final int liveness_head_left_right = 0x7f060005;
		public static final int liveness_head_right = 0x7f060006;
		public static final int liveness_head_up = 0x7f060007;
		public static final int liveness_mouth = 0x7f060008;
	}
	public static final class string {
		/**
		 * 眨眼
		 */
		public static final int action_blink = 0x7f070001;
		/**
		 * 闭/睁左眼
		 */
		public static final int action_blink_left_eye = 0x7f070002;
		/**
		 * 闭/睁右眼
		 */
		public static final int action_blink_right_eye = 0x7f070003;
		/**
		 * 缓慢点头
		 */
		public static final int action_head_down = 0x7f070004;
		/**
		 * 缓慢抬头
		 */
		public static final int action_head_up = 0x7f070005;
		/**
		 * 摇头（左）
		 */
		public static final int action_lean_head_left = 0x7f070006;
		/**
		 * 摇头（右）
		 */
		public static final int action_lean_head_right = 0x7f070007;
		/**
		 * 张/闭口
		 */
		public static final int action_open_mouth = 0x7f070008;
		public static final int app_name = 0x7f070009;
		/**
		 * 下颚轮廓被脸部阻挡
		 */
		public static final int detect_chin_contour = 0x7f07000f;
		/**
		 * 在取景框内
		 */
		public static final int detect_face_in = 0x7f070010;
		/**
		 * 请抬头
		 */
		public static final int detect_head_down = 0x7f070011;
		/**
		 * 请向右转头
		 */
		public static final int detect_head_left = 0x7f070012;
		/**
		 * 请向左转头
		 */
		public static final int detect_head_right = 0x7f070013;
		/**
		 * 请低头
		 */
		public static final int detect_head_up = 0x7f070014;
		/**
		 * 请保持不动
		 */
		public static final int detect_keep = 0x7f070015;
		/**
		 * 脸部左侧轮廓被挡住
		 */
		public static final int detect_left_contour = 0x7f070016;
		/**
		 * 光线太暗
		 */
		public static final int detect_low_light = 0x7f070017;
		public static final int detect_no_face = 0x7f070018;
		public static final int detect_occ_chincontour = 0x7f070019;
		public static final int detect_occ_face = 0x7f07001a;
		/**
		 * 左眼被脸部阻挡
		 */
		public static final int detect_occ_left_eye = 0x7f07001b;
		public static final int detect_occ_leftcontour = 0x7f07001c;
		public static final int detect_occ_lefteye = 0x7f07001d;
		/**
		 * 嘴巴被脸部阻挡
		 */
		public static final int detect_occ_mouth = 0x7f07001e;
		/**
		 * 鼻子被脸部阻挡
		 */
		public static final int detect_occ_nose = 0x7f07001f;
		/**
		 * 右眼被脸部阻挡
		 */
		public static final int detect_occ_right_eye = 0x7f070020;
		public static final int detect_occ_rightcontour = 0x7f070021;
		public static final int detect_occ_righteye = 0x7f070022;
		/**
		 * 脸部右侧轮廓被挡住
		 */
		public static final int detect_right_contour = 0x7f070023;
		public static final int detect_standard = 0x7f070024;
		public static final int detect_timeout = 0x7f070025;
		public static final int detect_zoom_in = 0x7f070026;
		/**
		 * 脸部过大
		 */
		public static final int detect_zoom_out = 0x7f070027;
		public static final int hint_come_closer = 0x7f070029;
		/**
		 * 缓慢点头
		 */
		public static final int hint_head_down = 0x7f07002a;
		/**
		 * 缓慢抬头
		 */
		public static final int hint_head_higher = 0x7f07002b;
		/**
		 * 请保持不动
		 */
		public static final int hint_keep_still = 0x7f07002c;
		/**
		 * 环境过暗，请亮灯或到更明亮的地方
		 */
		public static final int hint_light_low = 0x7f07002d;
		/**
		 * 请下移
		 */
		public static final int hint_move_down = 0x7f07002e;
		/**
		 * 请让脸部离摄像头更远
		 */
		public static final int hint_move_further = 0x7f07002f;
		/**
		 * 请将脸移入取景框
		 */
		public static final int hint_move_into_frame = 0x7f070030;
		/**
		 * 右移
		 */
		public static final int hint_move_left = 0x7f070031;
		/**
		 * 左移
		 */
		public static final int hint_move_right = 0x7f070032;
		/**
		 * 上移
		 */
		public static final int hint_move_up = 0x7f070033;
		/**
		 * 下颚被脸部阻挡
		 */
		public static final int hint_occlusion_in_chin = 0x7f070034;
		/**
		 * 脸部被遮挡
		 */
		public static final int hint_occlusion_in_face = 0x7f070035;
		/**
		 * 脸部左侧被阻挡
		 */
		public static final int hint_occlusion_in_left_cheek = 0x7f070036;
		/**
		 * 左眼被脸部阻挡
		 */
		public static final int hint_occlusion_in_left_eye = 0x7f070037;
		/**
		 * 嘴巴被脸部阻挡
		 */
		public static final int hint_occlusion_in_mouth = 0x7f070038;
		/**
		 * 鼻子被脸部阻挡
		 */
		public static final int hint_occlusion_in_nose = 0x7f070039;
		/**
		 * 脸部右侧被阻挡
		 */
		public static final int hint_occlusion_in_right_cheek = 0x7f07003a;
		/**
		 * 右眼被脸部阻挡
		 */
		public static final int hint_occlusion_in_right_eye = 0x7f07003b;
		/**
		 * 采集成功
		 */
		public static final int hint_success = 0x7f07003c;
		/**
		 * 采集超时，请稍后重试
		 */
		public static final int hint_timeout = 0x7f07003d;
		/**
		 * 向左转脸时
		 */
		public static final int hint_turn_left = 0x7f07003e;
		/**
		 * 向右转脸时
		 */
		public static final int hint_turn_right = 0x7f07003f;
		public static final int hint_very_good = 0x7f070040;
		public static final int liveness_eye = 0x7f070042;
		public static final int liveness_eye_left = 0x7f070043;
		public static final int liveness_eye_right = 0x7f070044;
		/**
		 * 采集成功
		 */
		public static final int liveness_good = 0x7f070045;
		/**
		 * 请点头
		 */
		public static final int liveness_head_down = 0x7f070046;
		/**
		 * 请右转头
		 */
		public static final int liveness_head_left = 0x7f070047;
		/**
		 * 左右转头
		 */
		public static final int liveness_head_left_right = 0x7f070048;
		/**
		 * 请左转头
		 */
		public static final int liveness_head_right = 0x7f070049;
		/**
		 * 请抬头
		 */
		public static final int liveness_head_up = 0x7f07004a;
		public static final int liveness_mouth = 0x7f07004b;
		public static final int status_bar_notification_info_overflow = 0x7f070000;
	}
	public static final class style {
		/**
		 * 设置相匹配的文本外观。
		 */
		public static final int TextAppearance_Compat_Notification = 0x7f0b0000;
		public static final int TextAppearance_Compat_Notification_Info = 0x7f0b0001;
		public static final int TextAppearance_Compat_Notification_Info_Media = 0x7f0b0002;
		public static final int TextAppearance_Compat_Notification_Line2 = 0x7f0b000b;
		public static final int TextAppearance_Compat_Notification_Line2_Media = 0x7f0b000c;
		public static final int TextAppearance_Compat_Notification_Media = 0x7f0b0003;
		public static final int TextAppearance_Compat_Notification_Time = 0x7f0b0004;
		public static final int TextAppearance_Compat_Notification_Time_Media = 0x7f0b0005;
		public static final int TextAppearance_Compat_Notification_Title = 0x7f0b0006;
		public static final int TextAppearance_Compat_Notification_Title_Media = 0x7f0b0007;
		public static final int Widget_Compat_NotificationActionContainer = 0x7f0b0008;
		/**
		 * 设置相匹配的文本外观。
		 */
		public static final int Widget_Compat_NotificationActionText = 0x7f0b0009;
	}
	public static final class styleable {
		public static final int[] FontFamily = {
			0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003,
			0x7f010004, 0x7f010005
		};
		public static final int FontFamily_fontProviderAuthority = 0x00000000;
		/**
		 * 属性 证书合集
		 */
		public static final int FontFamily_fontProviderCerts = 0x00000003;
		/**
		 * 属性 字体的类型（同步或异步）
		 */
		public static final int FontFamily_fontProviderFetchStrategy = 0x00000004;
		/**
		 * 属性 字体超时时间
		 */
		public static final int FontFamily_fontProviderFetchTimeout = 0x00000005;
		/**
		 * 属性 字体的包名
		 */
		public static final int FontFamily_fontProviderPackage = 0x00000001;
		/**
		 * 属性 请求查询条目
		 */
		public static final int FontFamily_fontProviderQuery = 0x00000002;
		/**
		 * 字体属性的基本属性集
		 */
		public static final int[] FontFamilyFont = {
			0x7f010006, 0x7f010007, 0x7f010008
		};
		/**
		 * 字体
		 */
		public static final int FontFamilyFont_font = 0x00000001;
		/**
		 * 字体风格
		 */
		public static final int FontFamilyFont_fontStyle = 0x00000000;
		/**
		 * 字体粗体
		 */
		public static final int FontFamilyFont_fontWeight = 0x00000002;
	}
}
