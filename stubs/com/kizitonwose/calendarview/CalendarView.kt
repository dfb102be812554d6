// Stand-in for the kizitonwose CalendarView (com.github.kizitonwose:CalendarView 0.3.x, package
// com.kizitonwose.calendarview, threetenbp types), which no registry here serves: a RecyclerView of
// month pages, each an optional header and rows (weeks) of seven day cells. With maxRowCount 1 and
// no boundaries it is a strip of weeks. Written from the app's calls only.
package com.kizitonwose.calendarview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.kizitonwose.calendarview.model.CalendarDay
import com.kizitonwose.calendarview.model.CalendarMonth
import com.kizitonwose.calendarview.model.DayOwner
import com.kizitonwose.calendarview.model.InDateStyle
import com.kizitonwose.calendarview.ui.DayBinder
import com.kizitonwose.calendarview.ui.MonthHeaderFooterBinder
import com.kizitonwose.calendarview.ui.ViewContainer
import org.threeten.bp.DayOfWeek
import org.threeten.bp.LocalDate
import org.threeten.bp.YearMonth

/**
 * The layout sets the views through app attributes it must declare (the library's own attribute
 * resources are not here): cv_dayViewResource (reference, required), cv_monthHeaderResource
 * (reference), cv_orientation (integer/enum: 0 horizontal, 1 vertical; default vertical),
 * cv_scrollMode (0 continuous, 1 paged; default continuous), cv_inDateStyle (0 allMonths,
 * 1 firstMonth, 2 none), cv_maxRowCount (integer 1..6) and cv_hasBoundaries (boolean).
 * Months and days are generated as follows: with boundaries, each month has its own rows, the first
 * padded with days of the previous month as inDateStyle says and the last row filled up with days
 * of the next month; without boundaries, the days of the whole range run on in rows (all of them
 * THIS_MONTH), the first row padded unless inDateStyle is NONE. The rows are cut into pages of at
 * most maxRowCount rows. Day cells are square (a seventh of the width) unless the day layout gives
 * a fixed height.
 */
open class CalendarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    private var dayViewResource = 0
    private var monthHeaderResource = 0
    private var orientation = VERTICAL
    private var pagedScroll = false

    var dayBinder: DayBinder<*>? = null
        set(value) {
            field = value
            resetAdapter()
        }

    var monthHeaderBinder: MonthHeaderFooterBinder<*>? = null
        set(value) {
            field = value
            resetAdapter()
        }

    /** Called with the first visible month whenever it changes. */
    var monthScrollListener: ((CalendarMonth) -> Unit)? = null

    var inDateStyle: InDateStyle = InDateStyle.ALL_MONTHS
        set(value) {
            if (field != value) {
                field = value
                regenerate()
            }
        }

    var maxRowCount: Int = 6
        set(value) {
            require(value in 1..6) { "maxRowCount should be between 1 to 6" }
            if (field != value) {
                field = value
                regenerate()
            }
        }

    var hasBoundaries: Boolean = true
        set(value) {
            if (field != value) {
                field = value
                regenerate()
            }
        }

    /** The height of a day cell: a seventh of the calendar's width (0 before it is laid out). */
    val dayHeight: Int
        get() = if (width > 0) (width - paddingLeft - paddingRight) / 7 else 0

    private var startMonth: YearMonth? = null
    private var endMonth: YearMonth? = null
    private var firstDayOfWeek: DayOfWeek = DayOfWeek.MONDAY
    private var months: List<CalendarMonth> = emptyList()
    private var lastNotifiedMonth: CalendarMonth? = null

    init {
        if (attrs != null) {
            dayViewResource = readAttr(attrs, "cv_dayViewResource") { a -> a.getResourceId(0, 0) } ?: 0
            monthHeaderResource = readAttr(attrs, "cv_monthHeaderResource") { a -> a.getResourceId(0, 0) } ?: 0
            orientation = readAttr(attrs, "cv_orientation") { a -> a.getInt(0, VERTICAL) } ?: VERTICAL
            pagedScroll = (readAttr(attrs, "cv_scrollMode") { a -> a.getInt(0, 0) } ?: 0) == 1
            readAttr(attrs, "cv_inDateStyle") { a -> a.getInt(0, -1) }?.let {
                if (it in InDateStyle.values().indices) inDateStyle = InDateStyle.values()[it]
            }
            readAttr(attrs, "cv_maxRowCount") { a -> a.getInt(0, 6) }?.let { if (it in 1..6) maxRowCount = it }
            readAttr(attrs, "cv_hasBoundaries") { a -> a.getBoolean(0, true) }?.let { hasBoundaries = it }
        }
        layoutManager = LinearLayoutManager(context, orientation, false)
        (itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
        if (pagedScroll) PagerSnapHelper().attachToRecyclerView(this)
        addOnScrollListener(object : OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Posted, as the library does: the listener may notify the adapter, which a
                // RecyclerView refuses (or loses) while it is still laying out or scrolling.
                post { notifyMonthScrollListenerIfNeeded() }
            }
        })
    }

    private fun <T> readAttr(attrs: AttributeSet, name: String, read: (android.content.res.TypedArray) -> T): T? {
        val id = context.resources.getIdentifier(name, "attr", context.packageName)
        if (id == 0) return null
        val a = context.obtainStyledAttributes(attrs, intArrayOf(id))
        try {
            return if (a.hasValue(0)) read(a) else null
        } finally {
            a.recycle()
        }
    }

    /** Shows the months from [startMonth] to [endMonth], weeks starting on [firstDayOfWeek]. */
    fun setup(startMonth: YearMonth, endMonth: YearMonth, firstDayOfWeek: DayOfWeek) {
        require(!endMonth.isBefore(startMonth)) { "endMonth cannot be before startMonth" }
        this.startMonth = startMonth
        this.endMonth = endMonth
        this.firstDayOfWeek = firstDayOfWeek
        months = generateMonths()
        lastNotifiedMonth = null
        resetAdapter()
    }

    fun scrollToMonth(month: YearMonth) {
        val index = months.indexOfFirst { it.yearMonth == month }
        if (index >= 0) (layoutManager as LinearLayoutManager).scrollToPositionWithOffset(index, 0)
    }

    fun smoothScrollToMonth(month: YearMonth) {
        val index = months.indexOfFirst { it.yearMonth == month }
        if (index >= 0) smoothScrollToPosition(index)
    }

    /** Scrolls to the page that shows [date] as a day of its month. */
    fun scrollToDate(date: LocalDate) {
        val index = pageOf(date)
        if (index >= 0) (layoutManager as LinearLayoutManager).scrollToPositionWithOffset(index, 0)
    }

    /** Binds the cells of [date] again. */
    fun notifyDateChanged(date: LocalDate) {
        months.forEachIndexed { index, month ->
            if (month.weekDays.any { week -> week.any { it.date == date } }) adapter?.notifyItemChanged(index)
        }
    }

    /** Binds the cell of [day] again. */
    fun notifyDayChanged(day: CalendarDay) {
        months.forEachIndexed { index, month ->
            if (month.weekDays.any { week -> week.contains(day) }) adapter?.notifyItemChanged(index)
        }
    }

    /** Binds every cell again. */
    fun notifyCalendarChanged() {
        adapter?.notifyDataSetChanged()
    }

    /** The first month page (partly) visible, or null. */
    fun findFirstVisibleMonth(): CalendarMonth? {
        val index = (layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
        return months.getOrNull(index)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        post { notifyMonthScrollListenerIfNeeded() }
    }

    private fun notifyMonthScrollListenerIfNeeded() {
        val month = findFirstVisibleMonth() ?: return
        if (month != lastNotifiedMonth) {
            lastNotifiedMonth = month
            monthScrollListener?.invoke(month)
        }
    }

    private fun pageOf(date: LocalDate): Int {
        val own = months.indexOfFirst { month ->
            month.weekDays.any { week -> week.any { it.date == date && it.owner == DayOwner.THIS_MONTH } }
        }
        return if (own >= 0) own else months.indexOfFirst { month -> month.weekDays.any { week -> week.any { it.date == date } } }
    }

    private fun regenerate() {
        if (startMonth == null) return
        val visible = findFirstVisibleMonth()
        val firstDay = visible?.weekDays?.flatten()?.firstOrNull { it.owner == DayOwner.THIS_MONTH }?.date
        months = generateMonths()
        lastNotifiedMonth = null
        resetAdapter()
        if (firstDay != null) scrollToDate(firstDay)
    }

    private fun resetAdapter() {
        adapter = if (months.isEmpty()) null else MonthAdapter()
    }

    private fun generateMonths(): List<CalendarMonth> {
        val start = startMonth ?: return emptyList()
        val end = endMonth ?: return emptyList()
        val pages = mutableListOf<CalendarMonth>()
        if (hasBoundaries) {
            var month = start
            while (!month.isAfter(end)) {
                val withInDates = inDateStyle == InDateStyle.ALL_MONTHS ||
                    (inDateStyle == InDateStyle.FIRST_MONTH && month == start)
                val days = (1..month.lengthOfMonth()).map { CalendarDay(month.atDay(it), DayOwner.THIS_MONTH) }
                val rows = toRows(days, withInDates)
                addPages(pages, rows) { month }
                month = month.plusMonths(1)
            }
        } else {
            val days = mutableListOf<CalendarDay>()
            var date = start.atDay(1)
            val last = end.atEndOfMonth()
            while (!date.isAfter(last)) {
                days.add(CalendarDay(date, DayOwner.THIS_MONTH))
                date = date.plusDays(1)
            }
            val rows = toRows(days, inDateStyle != InDateStyle.NONE)
            addPages(pages, rows) { pageRows ->
                val first = pageRows.flatten().first { it.owner == DayOwner.THIS_MONTH }.date
                YearMonth.of(first.year, first.month)
            }
        }
        return pages
    }

    /** Cuts the days into weeks: in-dates before the first day if asked, out-dates after the last. */
    private fun toRows(days: List<CalendarDay>, withInDates: Boolean): List<List<CalendarDay>> {
        val all = mutableListOf<CalendarDay>()
        if (withInDates) {
            val first = days.first().date
            val missing = (first.dayOfWeek.value - firstDayOfWeek.value + 7) % 7
            for (i in missing downTo 1) all.add(CalendarDay(first.minusDays(i.toLong()), DayOwner.PREVIOUS_MONTH))
        }
        all.addAll(days)
        val rows = all.chunked(7).toMutableList()
        val lastRow = rows.last()
        if (lastRow.size < 7) {
            val filled = lastRow.toMutableList()
            var date = lastRow.last().date
            while (filled.size < 7) {
                date = date.plusDays(1)
                filled.add(CalendarDay(date, DayOwner.NEXT_MONTH))
            }
            rows[rows.size - 1] = filled
        }
        return rows
    }

    private fun addPages(
        pages: MutableList<CalendarMonth>,
        rows: List<List<CalendarDay>>,
        monthOf: (List<List<CalendarDay>>) -> YearMonth
    ) {
        val chunks = rows.chunked(maxRowCount)
        chunks.forEachIndexed { index, pageRows ->
            pages.add(CalendarMonth(monthOf(pageRows), pageRows, index, chunks.size))
        }
    }

    /** A row of day cells: each a seventh of the row's width, square unless its layout fixes a height. */
    private class WeekLayout(context: Context) : ViewGroup(context) {
        override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
            val width = MeasureSpec.getSize(widthMeasureSpec)
            val cell = width / 7
            var height = 0
            for (i in 0 until childCount) {
                val child = getChildAt(i)
                val lp = child.layoutParams
                val childHeight = if (lp != null && lp.height > 0) lp.height else cell
                child.measure(
                    MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(childHeight, MeasureSpec.EXACTLY)
                )
                height = maxOf(height, childHeight)
            }
            setMeasuredDimension(width, height)
        }

        override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
            val cell = (r - l) / 7
            for (i in 0 until childCount) {
                val child = getChildAt(i)
                child.layout(i * cell, 0, i * cell + cell, child.measuredHeight)
            }
        }
    }

    private class MonthHolder(val root: LinearLayout) : ViewHolder(root) {
        var header: View? = null
        var headerContainer: ViewContainer? = null
        val rows = mutableListOf<WeekLayout>()
        val dayContainers = mutableListOf<MutableList<ViewContainer>>()
    }

    private inner class MonthAdapter : Adapter<MonthHolder>() {
        override fun getItemCount() = months.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MonthHolder {
            val root = LinearLayout(parent.context)
            root.orientation = LinearLayout.VERTICAL
            root.layoutParams = LayoutParams(
                LayoutParams.MATCH_PARENT,
                if (orientation == HORIZONTAL) LayoutParams.MATCH_PARENT else LayoutParams.WRAP_CONTENT
            )
            val holder = MonthHolder(root)
            val headerBinder = monthHeaderBinder
            if (monthHeaderResource != 0 && headerBinder != null) {
                val header = LayoutInflater.from(parent.context).inflate(monthHeaderResource, root, false)
                root.addView(header)
                holder.header = header
                holder.headerContainer = headerBinder.create(header)
            }
            return holder
        }

        @Suppress("UNCHECKED_CAST")
        override fun onBindViewHolder(holder: MonthHolder, position: Int) {
            val month = months[position]
            holder.headerContainer?.let {
                (monthHeaderBinder as MonthHeaderFooterBinder<ViewContainer>?)?.bind(it, month)
            }
            val binder = dayBinder as DayBinder<ViewContainer>?
            check(dayViewResource != 0) { "No value set for the cv_dayViewResource attribute" }
            while (holder.rows.size < month.weekDays.size) {
                val row = WeekLayout(holder.root.context)
                holder.root.addView(row, LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
                holder.rows.add(row)
                holder.dayContainers.add(mutableListOf())
            }
            holder.rows.forEachIndexed { index, row ->
                row.visibility = if (index < month.weekDays.size) View.VISIBLE else View.GONE
            }
            month.weekDays.forEachIndexed { rowIndex, week ->
                val row = holder.rows[rowIndex]
                val containers = holder.dayContainers[rowIndex]
                while (row.childCount < week.size) {
                    val dayView = LayoutInflater.from(row.context).inflate(dayViewResource, row, false)
                    row.addView(dayView)
                    containers.add(binder?.create(dayView) ?: ViewContainer(dayView))
                }
                for (i in 0 until row.childCount) {
                    row.getChildAt(i).visibility = if (i < week.size) View.VISIBLE else View.INVISIBLE
                }
                week.forEachIndexed { i, day -> binder?.bind(containers[i], day) }
            }
        }
    }
}
