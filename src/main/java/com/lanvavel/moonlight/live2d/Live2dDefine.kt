/*
 * Holds the Live2D view settings: hit area names, motion priorities from none (0) to force (3),
 * scale limits, logical coordinate bounds and debug switches.
 */
package com.lanvavel.moonlight.live2d

object Live2dDefine {

    internal val HIT_AREA_HEAD = "head"
    internal val HIT_AREA_BODY = "body"

    /**
     * モーションの優先度定数：なし
     */
    val PRIORITY_NONE = 0

    /**
     * モーションの優先度定数：アイドル
     */
    val PRIORITY_IDLE = 1

    /**
     * モーションの優先度定数：通常再生
     */
    val PRIORITY_NORMAL = 2

    /**
     * モーションの優先度定数：強制再生
     */
    val PRIORITY_FORCE = 3

    /**
     * 画面の大きさよりキャンバスが大きい場合、どこまで拡大できるかの倍率
     */
    val VIEW_MAX_SCALE = 2f

    /**
     * 画面の大きさよりキャンバスが小さい場合、どこまで縮小できるかの倍率
     */
    val VIEW_MIN_SCALE = 1f

    /**
     * The logical view spans -1 to 1 horizontally, a width of 2.
     */
    val VIEW_LOGICAL_LEFT = -1f
    val VIEW_LOGICAL_RIGHT = 1f

    // 画面の大きさまた、キャンバスが大きい場合、どこまで移動できるか
    val VIEW_LOGICAL_MAX_LEFT = -1f
    val VIEW_LOGICAL_MAX_RIGHT = 1f
    /**
     * Bottom is -1 and top is 1, so logical y grows upward.
     */
    val VIEW_LOGICAL_MAX_BOTTOM = -1f
    val VIEW_LOGICAL_MAX_TOP = 1f

    /**
     * デバッグ用ログ表示フラグ
     */
    var DEBUG_LOG = false

    /**
     * 座標データからあたり判定の領域を表示するフラグ
     */
    var DEBUG_DRAW_HIT_AREA = false

    /**
     * Declared var like the other debug flags, so it can be switched at runtime.
     */
    var DEBUG_TOUCH_LOG = false
}
