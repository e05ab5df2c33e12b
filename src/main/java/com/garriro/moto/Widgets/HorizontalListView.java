/*
 * Lays adapter items out side by side in one horizontal row and scrolls them by a pixel position,
 * currentX. handleScroll moves currentX directly, handleFling starts the Scroller, and each then
 * calls requestLayout. onLayout turns the difference between the previous position, lastX, and
 * currentX into a translation. It then recycles children that left the view, pulls new views from
 * the adapter at both ends, and places every child from childOffset. Children always hold a
 * contiguous run of adapter items between firstAdapterPosition and lastAdapterPosition. minX and
 * maxX bound currentX once the respective end of the data is on screen. A pending selection, flag
 * bit 4, rebuilds the row around one item instead of scrolling.
 */
package com.garriro.moto.Widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

import com.garriro.moto.base.Logger2;
import com.garriro.moto.base.ScreenScaler;

import java.util.LinkedList;
import java.util.Queue;

@SuppressLint({ "Instantiatable", "DrawAllocation" })
public class HorizontalListView extends AdapterView {
    private static Logger2 logger = Logger2.getLogger(HorizontalListView.class);

    // 最后选中的位置
    private int pendingPosition = -1;
    // 选中选项的偏移位置
    private int selectedOffset;

    // 当前滚动状态
    private int scrollState;
    // 屏幕触控是否结束
    private boolean touchEnded;
    // 是否有新的布局请求
    private boolean layoutRequested;
    /** 被选中的位置 */
    private int selectedPosition;
    /** 锚点元素 */
    private View anchorView;

    /** 配置类 */
    private ScreenScaler screen;
    /** 上下文句柄 */
    private Context context;
    // 元素适配器
    protected ListAdapter adapter;

    // 滚动要素
    protected Scroller scroller;
    // lastX is the scroll position already applied to the children, and currentX is the target
    // position. Their difference is how far the children move in the next layout pass.
    protected int lastX;
    protected int currentX;

    /** 手势检测 */
    private GestureDetector gestureDetector;
    AdapterView.OnItemSelectedListener onItemSelectedListener;
    AdapterView.OnItemClickListener onItemClickListener;
    AdapterView.OnItemLongClickListener onItemLongClickListener;

    /** 滚动监听 */
    private ItemSelectListener scrollListener;

    /** 状态标识 */
    int flags = 0;

    public boolean enabled = true;
    /** 列表的开始和结束索引 */
    int firstAdapterPosition = -1;
    private int lastAdapterPosition = 0;

    // 最大滚动的值
    private int maxX = Integer.MAX_VALUE;
    // 最小滚动值
    private int minX = Integer.MIN_VALUE;
    // 子视图的偏移值
    private int childOffset = 0;

    private int reservedCount = 0;
    // 回收的队列
    private Queue recycledViews = new LinkedList();

    // 滚动使能
    private boolean scrollEnabled = true;
    // 是否限制滚动速度
    private boolean strictSpeed = false;

    // 适配变更控制
    boolean adapterChanged = false;
    // 首个元素的可见下标位置
    private int firstVisiblePosition = 0;

    // 初始化数据观察者
    private DataSetObserver dataSetObserver = new AdapterDataObserver(this);
    // Bounds from the last onLayout call; before the first layout getGWidth returns 0.
    int layoutLeft = -1, layoutTop = -1, layoutRight = -1, layoutBottom = -1;
    /** 新建手势监听 */
    private GestureDetector.OnGestureListener gestureListener = new HorizontalGestureListener(this);

    public HorizontalListView(Context channelActivity) {
	super(channelActivity);
	this.context = channelActivity;
	screen = ScreenScaler.getInstance(channelActivity);
	// reset creates the Scroller and, outside edit mode, the GestureDetector that
	// dispatchTouchEvent relies on.
	reset();
    }

    public HorizontalListView(Context channelActivity, AttributeSet attrs) {
	super(channelActivity, attrs);
	this.context = channelActivity;
	screen = ScreenScaler.getInstance(channelActivity);
	reset();
    }

    /**
     * 查找下一个可用（enabled）的元素位置
     * 
     * @param direction，
     *            true 向前匹配，false 向后搜索
     * @return 下个有效的元素索引
     */
    private int findEnabledPosition(int startPosition, boolean direction) {
	// 先判断适配器是否加载完成
	ListAdapter listAdapter = adapter;
	// Returns -1 without an adapter or in touch mode. Example: five items with 1 and 2 disabled;
	// searching forward from 1 gives 3, and backward from 2 gives 0. A start of 9 backward on five
	// items is first lowered to 4. When every item is enabled, only the range check applies.
	if (listAdapter == null || isInTouchMode()) {
	    startPosition = -1;
	} else {
	    int size = listAdapter.getCount();
	    if (!listAdapter.areAllItemsEnabled()) {
		// 启动的开关,是否激活
		if (direction) {
		    startPosition = Math.max(0, startPosition);
		    for (; startPosition < size && !listAdapter.isEnabled(startPosition); startPosition++)
			;
		} else {
		    // 从尾部开始
		    startPosition = Math.min(startPosition, size - 1);
		    for (; startPosition >= 0 && !listAdapter.isEnabled(startPosition); startPosition--)
			;
		}
		if (startPosition < 0 || startPosition >= size)
		    startPosition = -1;
	    } else if (startPosition < 0 || startPosition >= size) {
		startPosition = -1;
	    }
	}
	return startPosition;
    }

    /**
     * 增加及测量一个新的元素
     * 
     * @param view
     * @param viewPos
     */
    private void addAndMeasureChild(final View view, int viewPos) {
	ViewGroup.LayoutParams params = view.getLayoutParams();
	if (params == null) {
	    params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT); // 宽度为内容高度为屏幕
	}
	// addViewInLayout adds without triggering another requestLayout. Index -1 appends on the right
	// and 0 prepends on the left.
	addViewInLayout(view, viewPos, params, true);
	final int itemWidth = params.width;
	// 垂直高度计算
	int heightSpec = getChildMeasureSpec(MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY),
		getPaddingTop() + getPaddingBottom(), params.height);

	// 宽度计算
	int widthSpec;
	// MATCH_PARENT takes the whole measured width exactly, WRAP_CONTENT lets the child choose
	// freely, and a pixel value is forced exactly. The height is always resolved against this
	// view's exact measured height minus its vertical padding.
	if (itemWidth == ViewGroup.LayoutParams.MATCH_PARENT) {
	    widthSpec = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
	} else if (itemWidth == ViewGroup.LayoutParams.WRAP_CONTENT) {
	    widthSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
	} else {
	    widthSpec = MeasureSpec.makeMeasureSpec(itemWidth, MeasureSpec.EXACTLY);
	}

	// 最后完成测量
	view.measure(widthSpec, heightSpec);
    }

    /**
     * 空值检查
     */
    public static boolean isNull(Object object) {
	return object == null;
    }

    /**
     * 二进制标识检查
     * 
     * @param flagField
     * @param flagMask
     * @return
     */
    public static boolean hasFlag(int flagField, int flagMask) {
	// True only if every bit of the mask is set, e.g. flags 12 with mask 4 gives true.
	return (flagField & flagMask) == flagMask;
    }

    /**
     * 复位处理
     */
    synchronized void reset() {
	// Returns to the start state, in which the first appended child will be adapter item 0. A new
	// Scroller drops any running fling. Children are not removed here; resetAndRelayout does that.
	firstAdapterPosition = -1;
	lastAdapterPosition = 0;
	childOffset = 0;
	lastX = 0;
	currentX = 0;
	firstVisiblePosition = 0;

	selectedPosition = 0;
	selectedOffset = 0;

	maxX = Integer.MAX_VALUE;
	minX = Integer.MIN_VALUE;
	scroller = new Scroller(getContext());

	if (!isInEditMode()) {
	    gestureDetector = new GestureDetector(getContext(), gestureListener);
	}
    }

    private void fillBothEnds(int scrollOffset) {
	// 处理右边
	final View rightChild = getChildAt(getChildCount() - 1);
	// The right side is filled first from the right edge of the last child, then the left side
	// from the first child's left edge. With no children both edges are 0.
	int edgeAfter = rightChild != null ? rightChild.getRight() : 0;
	fillToRight(edgeAfter, scrollOffset);

	// 处理左边
	final View leftChild = getChildAt(0);
	int edgeBefore = leftChild != null ? leftChild.getLeft() : 0;
	fillToLeft(edgeBefore, scrollOffset);
    }

    /**
     * 手动选中适配器中的具体元素
     * 
     * @param position
     * @param offset
     * @return
     */
    private int trySelectPosition(int position, int offset) {
	int optimum = -1;
	// Returns -1 for an out-of-range position or no adapter, and then changes nothing. Outside
	// touch mode it moves forward to the next enabled item. The stored offset includes the left
	// padding: position 3 with offset 20 and padding 8 stores 28.
	if (adapter != null && position >= 0 && position < adapter.getCount()) {
	    // 非触摸模式下需要查找可用元素,
	    // 这里需要确保用户不会选择一个不可用元素
	    if (!isInTouchMode()) {
		optimum = findEnabledPosition(position, true);
	    } else {
		optimum = position;
	    }
	    if (optimum >= 0) {
		flags |= 4;
		selectedPosition = optimum;
		selectedOffset = getPaddingLeft() + offset;
	    }
	}
	return optimum;
    }

    private void prepareLayout() {
    }

    /**
     * 设置最大的滚动值
     * 
     * @param edge
     */
    private void updateMaxScroll(int edge) {
	// 若需要更新最大值
	if (lastAdapterPosition >= adapter.getCount()) {
	    // Only once the last item has been placed, maxX is the position where the content's right
	    // edge meets the view's right edge. Example: lastX 0, edge 1500 and width 1080 give 420. A
	    // negative result becomes 0, so content narrower than the view cannot scroll right.
	    maxX = lastX + edge - getWidth();
	}
	if (maxX < 0) {
	    maxX = 0;
	}
    }

    private synchronized void resetToSelection() {
	// The selected item is treated as the only placed one, so the fill loops continue with the
	// neighbours on both sides of it. Unlike reset, the Scroller is kept, so a running fling
	// continues.
	firstAdapterPosition = selectedPosition - 1;
	lastAdapterPosition = selectedPosition + 1;
	firstVisiblePosition = selectedPosition;
	childOffset = 0;
	lastX = 0;
	currentX = 0;
	maxX = Integer.MAX_VALUE;
	minX = Integer.MIN_VALUE;
	if (!isInEditMode()) {
	    gestureDetector = new GestureDetector(getContext(), gestureListener);
	}
    }

    /**
     * 更新最小的滚动范围
     * 
     * @param edge
     */
    private void updateMinScroll(int edge) {
	// minX is set only when item 0 is the first child: lastX plus that child's left edge.
	if (firstAdapterPosition < 0) {
	    minX = lastX + edge;
	}
	firstVisiblePosition = firstAdapterPosition + 1;
    }

    /**
     * 根据selectedPosition 布局元素并更新选择范围
     * 
     * @param selectedPos
     * @param pixelOffset
     */
    private void layoutSelectedView(int selectedPos, int pixelOffset) {
	// The selected view is appended first, and the right side is filled from its right edge.
	View selectedView = adapter.getView(selectedPos, (View) recycledViews.poll(), this);
	// 根据被选中的视图再次增加及测量
	if (selectedView != null) {
	    addAndMeasureChild(selectedView, -1);
	    if (selectedView != null) {
		// 测量一次当前可使用的位置
		int measureWidth = pixelOffset + selectedView.getMeasuredWidth();
		// If the selected view would start left of 0 or run past the right edge, it is placed at
		// offset 0 instead.
		if (pixelOffset + selectedView.getMeasuredWidth() < 0 || measureWidth > getMeasuredWidth()) {
		    // 这里需要防止元素超过屏幕范围或未能满足显示的需求，需要先撑满屏幕
		    selectedOffset = 0;
		    measureWidth = selectedView.getMeasuredWidth();
		    pixelOffset = 0;
		}
		fillToRight(measureWidth, 0);
		// When the items to the right do not fill the width, the selected item is shifted right by
		// the leftover space. Example: width 1000, offset 100, and children totalling 500 leave
		// 400, so the offset becomes 500.
		int availableSpace = getMeasuredWidth() - sumChildWidths(0, getChildCount()) - pixelOffset;
		int previousCount = getChildCount();
		if (availableSpace > 0) {
		    // 可用范围外，解决偏移空间,增加了偏移,也要调整当选的偏移
		    pixelOffset += availableSpace;
		    selectedOffset += availableSpace;
		}
		// 再处理左边,用剩余空间维持
		fillToLeft(pixelOffset, 0);
		// 这里需要检测左边是否是屏幕内会移出屏幕,如果没有空间了，那就移到左边去
		int trailingSpace = pixelOffset - sumChildWidths(0, getChildCount() - previousCount);
		if (trailingSpace > 0) {
		    selectedOffset -= trailingSpace;
		}
	    }
	}
    }

    /**
     * 重置状态，移除所有的元素,并且重新布局
     */
    final synchronized void resetAndRelayout() {
	// Unlike reset alone, this also drops every child, so the next layout rebuilds from item 0.
	this.reset();
	removeAllViewsInLayout();
	requestLayout();
    }

    /**
     * 移除屏幕外的元素
     * 
     * @param i
     */
    private void removeOffscreenViews(int i) {
	// 移除左边
	View leftChild;
	// i is the translation about to be applied. A left child whose shifted right edge is at or
	// below 0 is recycled, and childOffset grows by its width so the remaining children keep their
	// places. A right child whose shifted left edge reaches the width is recycled as well.
	for (leftChild = getChildAt(0); leftChild != null && (leftChild.getRight() + i) <= 0; leftChild = getChildAt(0)) {
	    childOffset += leftChild.getMeasuredWidth();
	    recycledViews.offer(leftChild);
	    removeViewInLayout(leftChild);
	    firstAdapterPosition++;
	}
	// 移除右边
	View rightChild;
	for (rightChild = getChildAt(getChildCount() - 1); rightChild != null
		&& (rightChild.getLeft() + i) >= getWidth(); rightChild = getChildAt(getChildCount() - 1)) {
	    recycledViews.offer(rightChild);
	    removeViewInLayout(rightChild);
	    lastAdapterPosition--;
	}
    }

    /**
     * 填充右侧的元素
     * 
     * @param edge
     * @param pixels
     */
    private void fillToRight(int edge, int pixels) {
	// edge is the current right edge of the content and pixels the pending translation. Items are
	// appended while the shifted edge is still inside the view. maxX is fixed when the last item
	// is added: lastX 200, final edge 1300 and width 1080 give 420.
	if (lastAdapterPosition >= adapter.getCount()) {
	    maxX = lastX + edge - getWidth();
	}
	while (edge + pixels < getWidth() && lastAdapterPosition < adapter.getCount()) {
	    View newRightChild = adapter.getView(lastAdapterPosition, (View) recycledViews.poll(), this);
	    addAndMeasureChild(newRightChild, -1);
	    edge += newRightChild.getMeasuredWidth();
	    if (lastAdapterPosition == adapter.getCount() - 1) {
		maxX = lastX + edge - getWidth();
	    }
	    lastAdapterPosition++;
	}
	if (maxX < 0) {
	    maxX = 0;
	}
    }

    /**
     * 获取元素的滚动范围
     */
    private void updateScrollBounds() {
	// Recomputes the bounds from the children already present, without adding any, so currentX can
	// be clamped before views are recycled or filled.
	final View rightChild = getChildAt(getChildCount() - 1);
	int edgeAfter = rightChild != null ? rightChild.getRight() : 0;
	updateMaxScroll(edgeAfter);

	final View leftChild = getChildAt(0);
	int edgeBefore = leftChild != null ? leftChild.getLeft() : 0;
	updateMinScroll(edgeBefore);
    }

    /**
     * 按偏移布局子元素
     * 
     * @param pixelOffset
     */
    private void layoutChildren(final int pixelOffset) {
	int childrenCount = getChildCount();
	if (childrenCount > 0) {

	    // 首先调整偏移值
	    childOffset += pixelOffset;
	    // Children are placed edge to edge from childOffset at top 0, each using its measured
	    // size.
	    int leftOffset = childOffset;

	    // 定位
	    for (int index = 0; index < childrenCount; index++) {
		View child = getChildAt(index);
		int childWidth = child.getMeasuredWidth();
		child.layout(leftOffset, 0, leftOffset + childWidth, child.getMeasuredHeight());
		leftOffset += childWidth;
	    }
	}
    }

    /**
     * 填充左侧的空白元素
     * 
     * @param edge
     * @param pixels
     */
    private void fillToLeft(int edge, int pixels) {
	if (firstAdapterPosition < 0) {
	    minX = lastX + edge;
	}
	// Mirrors fillToRight. Each new view is prepended at index 0 and childOffset drops by its
	// width, so it sits just left of the old first child. minX is capped at 0, and
	// firstVisiblePosition ends as the first child's adapter index.
	while ((edge + pixels) > 0 && firstAdapterPosition >= 0) {
	    View newLeftChild = adapter.getView(firstAdapterPosition, (View) recycledViews.poll(), this);
	    addAndMeasureChild(newLeftChild, 0);
	    edge -= newLeftChild.getMeasuredWidth();
	    if (firstAdapterPosition == 0) {
		minX = lastX + edge;
	    }
	    firstAdapterPosition--;
	    childOffset -= newLeftChild.getMeasuredWidth();
	}

	if (minX > 0) {
	    minX = 0;
	}
	firstVisiblePosition = firstAdapterPosition + 1;
    }

    /**
     * 定位后的回告监听，状态变更后通知
     * 
     * @param state
     */
    void notifyOnScroll(int state) {
	// scrollState is not updated here, so this must run before notifyScrollState to see the
	// previous state. The reported count is last minus first, e.g. 4 for positions 3 to 7.
	if (!isNull(scrollListener) && state != scrollState) {
	    int firstVisibleItem = getFirstVisiblePosition();
	    int visibleItemCount = getLastVisiblePosition() - firstVisibleItem;
	    int totalItemCount = adapter.getCount();
	    scrollListener.onItemClick(this, firstVisibleItem, visibleItemCount, totalItemCount);
	}
    }

    /**
     * 选中指定位置的元素，并设置其偏移量
     * 
     * @param position
     * @param offset
     */
    public void selectWithOffset(int position, int offset) {
	int result = trySelectPosition(position, offset);
	if (result < 0)
	    return;
	requestLayout();
    }

    /**
     * 存在一个适配选项偏移
     */
    public boolean isSelectionPending() {
	return hasFlag(flags, 4);
    }

    /**
     * 按下时停止滚动
     * 
     * @param e
     * @return
     */
    protected boolean handleDown(final MotionEvent e) {
	// 强制停止计时器，释放滚动动画
	scroller.forceFinished(true);
	// 滚动停止的状态回调
	notifyScrollState(AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
	return true;
    }

    /**
     * 处理滚动,能否移动要看是否满足约束
     * 
     * @param velocityX
     * @return
     */
    protected boolean handleFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
	if (scrollEnabled) {
	    // 触动回告
	    synchronized (this) {
		notifyScrollState(AbsListView.OnScrollListener.SCROLL_STATE_FLING);
		// The velocity is negated because a rightward swipe moves toward lower scroll positions.
		// The fling is bounded by minX and maxX, which are still the integer extremes until the
		// ends have been placed. The first offset computation primes getCurrX for onLayout.
		scroller.fling(currentX, 0, (int) -velocityX, 0, minX, maxX, 0, 0);
		scroller.computeScrollOffset();
	    }
	    requestLayout();
	}
	return true;
    }

    /**
     * 触发回告
     * 
     * @param state
     */
    void notifyScrollState(final int state) {
	// Without a listener, scrollState is never updated and stays 0.
	if (!isNull(scrollListener) && state != this.scrollState) {
	    this.scrollState = state;
	    scrollListener.onItemSelected(this, state);
	}
    }

    /**
     * 重置锁是否存在
     */
    public boolean isRestorePending() {
	return hasFlag(flags, 8);
    }

    /**
     * 滑动回告
     * 用户移动手指的时候回告
     * 
     * @return
     */
    protected boolean handleScroll(final MotionEvent e1, final MotionEvent e2, float distanceX, float distanceY) {
	if (scrollEnabled) {
	    // 通知多线程资源锁，防止同时触发两个事件
	    synchronized (this) {
		notifyScrollState(AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL);
		// A positive distanceX (the finger moving left) raises currentX. With strictSpeed set, a
		// step over 30 px moves only 1 px: distanceX 45 adds 1, while 20 adds 20.
		if (strictSpeed && Math.abs((int) distanceX) > 30) {
		    currentX = (distanceX > 0 ? 1 : -1) + currentX;
		} else {
		    currentX += (int) distanceX;
		}
	    }
	    requestLayout();
	}
	return true;
    }

    /**
     * 计算子元素宽度之和
     * 
     * @param startIdx
     * @param endIdx
     * @return
     */
    int sumChildWidths(final int startIdx, final int endIdx) {
	int sum = 0;
	// endIdx is exclusive.
	for (int i = startIdx; i < endIdx; i++) {
	    View view = getChildAt(i);
	    sum += view.getMeasuredWidth();
	}
	return sum;
    }

    /**
     * 重载事件监听
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
	// Children get the event first, and the gesture detector then sees every event regardless of
	// whether a child consumed it.
	boolean handled = super.dispatchTouchEvent(ev);
	handled |= gestureDetector.onTouchEvent(ev);
	touchEnded = ev.getAction() == MotionEvent.ACTION_CANCEL || ev.getAction() == MotionEvent.ACTION_UP;
	return handled;
    }

    /*
     * 获取适配器
     */
    @Override
    public ListAdapter getAdapter() {
	return adapter;
    }

    /*
     * 获取第一个可见元素
     */
    @Override
    public int getFirstVisiblePosition() {
	return firstVisiblePosition;
    }

    /**
     * 元素宽度
     */
    public int getGWidth() {
	return layoutRight - layoutLeft;
    }

    /*
     * 最后的可见元素索引
     */
    @Override
    public int getLastVisiblePosition() {
	// Assumes the children are contiguous from firstVisiblePosition; with no children this is one
	// less than the first position.
	return firstVisiblePosition + getChildCount() - 1;
    }

    /*
     * 选中的元素
     */
    @Override
    public View getSelectedView() {
	// getChildAt returns null when the selected item is not among the children.
	return getChildAt(selectedPosition - getFirstVisiblePosition());
    }

    /*
     * 元素布局
     * 水平布局，最核心的代码。
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
	super.onLayout(changed, left, top, right, bottom);
	this.layoutLeft = left;
	this.layoutTop = top;
	this.layoutRight = right;
	this.layoutBottom = bottom;
	if (adapter != null) {
	    // A pending restore is cleared, and only if a layout was requested is the selection
	    // re-applied at pendingPosition using anchorView's left edge.
	    if (isRestorePending()) {
		flags &= -9;
		if (layoutRequested) {
		    firstVisiblePosition = pendingPosition;
		    trySelectPosition(pendingPosition, anchorView == null ? 0 : anchorView.getLeft());
		}
	    }
	    if (layoutRequested) {
		layoutRequested = false;
	    }

	    prepareLayout();
	    // With a pending selection, positions are rebuilt around it. Otherwise all children and
	    // state are dropped, and the old scroll distance is reapplied as one translation from item
	    // 0.
	    if (adapterChanged) {
		// 根据是否存在待选中的位置，选择合适的布局方式
		if (isSelectionPending()) {
		    resetToSelection();
		} else {
		    int lastX = this.lastX;
		    reset();
		    removeAllViewsInLayout();
		    currentX = lastX;
		}
		adapterChanged = false;
	    }

	    if (scroller.computeScrollOffset()) {
		currentX = scroller.getCurrX();
	    }
	    // 计算最大、最小的偏移范围
	    updateScrollBounds();
	    // 调整body的偏移量，防止超出元素的范围
	    if (currentX <= minX) {
		currentX = minX - 1;
		scroller.forceFinished(true);
	    }
	    if (currentX >= maxX) {
		currentX = maxX;
		scroller.forceFinished(true);
	    }
	    // 存在待处理的选中位置时，按选中元素重新布局
	    if (hasFlag(flags, 4)) {
		removeAllViewsInLayout();
		resetToSelection();
		layoutSelectedView(selectedPosition, selectedOffset);
		layoutChildren(selectedOffset);
		if (scroller.computeScrollOffset()) {
		    // Keeps the remaining fling inside the bounds just computed.
		    int final_X = Math.max(Math.min(scroller.getFinalX(), maxX), minX);
		    scroller.setFinalX(final_X);
		}
		// 结束后必须复位标识
		flags &= ~4;
	    } else {
		// 滚动偏移量
		int translation = lastX - currentX;
		// 看不见的元素可以清理掉
		removeOffscreenViews(translation);
		// 填补两端，这里会间接更新 maxX 和 minX
		fillBothEnds(translation);
		// Example: lastX 100 and currentX 140 give a translation of -40, so every child moves 40
		// px left after off-screen views are recycled and both ends are refilled.
		layoutChildren(translation);
		// When either bound is 0, currentX falls back to lastX and any fling is stopped, so this
		// pass's movement is not kept as the new position.
		if (minX == 0 || maxX == 0) {
		    currentX = lastX;
		    if (!scroller.isFinished()) {
			scroller.forceFinished(true);
		    }
		}
	    }
	    // The next pass measures its translation from this position.
	    this.lastX = currentX;

	    // if our scroller is animating, post a new layout request
	    // to continue the fling animation.
	    if (!scroller.isFinished()) {
		// While the scroller is unfinished, a LayoutRequestTask for this view is posted after each
		// pass.
		post(new LayoutRequestTask(this));
	    } else {
		// 通知滚动状态
		notifyOnScroll(AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		notifyScrollState(AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
	    }
	}
    }

    /*
     * 发起布局请求
     */
    @Override
    public void requestLayout() {
	// The flag is consumed in onLayout, where it gates the restore of pendingPosition.
	layoutRequested = true;
	super.requestLayout();
    }

    /*
     * 设置适配器
     */
    @Override
    public void setAdapter(Adapter adapter) {
	// Any adapter that is not a ListAdapter throws ClassCastException here.
	setAdapter((ListAdapter) adapter);
    }

    /*
     * 加载适配器
     */
    public void setAdapter(ListAdapter adapter) {
	// The previous adapter stops notifying this view. The new adapter must not be null, since an
	// observer is registered on it at once.
	if (this.adapter != null) {
	    this.adapter.unregisterDataSetObserver(dataSetObserver);
	}

	this.adapter = adapter;
	this.adapter.registerDataSetObserver(dataSetObserver);
	// The next onLayout sees this flag and rebuilds the children.
	adapterChanged = true;
	requestLayout();
    }

    /**
     * 设置是否限制滚动速度
     * 
     * @param strict
     */
    public void setAstrictSpeed(final boolean strict) {
	this.strictSpeed = strict;
    }

    /*
     * 注册点击事件监听
     */
    @Override
    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
	onItemClickListener = listener;
    }

    /*
     * 注册长按事件监听
     */
    @Override
    public void setOnItemLongClickListener(AdapterView.OnItemLongClickListener listener) {
	onItemLongClickListener = listener;
    }

    /*
     * 注册元素选中监听
     */
    @Override
    public void setOnItemSelectedListener(AdapterView.OnItemSelectedListener listener) {
	onItemSelectedListener = listener;
    }

    /**
     * 设置回调
     * 
     * @param listener
     */
    public void setOnScrollListener(final ItemSelectListener listener) {
	this.scrollListener = listener;
    }

    /**
     * 横向滚动使能
     * 
     * @param enable
     */
    public void setScroll(final boolean enable) {
	// When disabled, handleScroll and handleFling leave the position unchanged but still report
	// the event as consumed.
	this.scrollEnabled = enable;
    }

    /*
     * 设置当前选中的元素
     */
    @Override
    public void setSelection(int position) {
	// Offset 0 places the selected item at the left padding.
	selectWithOffset(position, 0);
    }

}
