/*
 * Lays out a fixed, non-scrolling tool grid inside a RecyclerView. Each adapter item is fetched,
 * given a width by getWidthForPosition, measured, and then placed at the rectangle getBounds picks
 * from its view type and position. The gridType passed at construction switches between two
 * arrangements. The main one has half-width cells in two rows above a row of three, and the minor
 * one has a single half-width row above a row of three. Both helpers read the current width and
 * padding, so they only give usable values while onLayoutChildren runs after the RecyclerView has
 * been sized.
 */
package com.belrofen.video.module.home.ip.view

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class ToolsLayoutManager(
    private val gridType: Int = GRID_TYPE_MAIN,
    val spacing: Int,
) : RecyclerView.LayoutManager() {

    /**
     * Values for gridType. Any value other than GRID_TYPE_MAIN gets the minor arrangement, since
     * both helpers test only for GRID_TYPE_MAIN.
     */
    companion object {
        const val GRID_TYPE_MAIN = 1
        const val GRID_TYPE_MINOR = 2
    }

    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
        return RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    /**
     * With auto-measure on, a wrap_content RecyclerView measures itself by running this layout and
     * sizing to the bounds of the placed children.
     */
    override fun isAutoMeasureEnabled(): Boolean {
        return true
    }

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        // Each pass starts from nothing: all attached views go to scrap and the whole grid is
        // rebuilt for every position.
        detachAndScrapAttachedViews(recycler)

        // Pre-layout passes place nothing, so no predictive positions are produced for item
        // animations.
        if (state.itemCount == 0 || state.isPreLayout) {
            return
        }

        val itemCount = itemCount
        for (i in 0 until itemCount) {
            val view = recycler.getViewForPosition(i)
            val lp = view.layoutParams
            // The width is set before measuring so that measureChildWithMargins turns it into an
            // exact width; the height still comes from the item's own params.
            lp.width = getWidthForPosition(i)
            view.layoutParams = lp

            addView(view)
            measureChildWithMargins(view, 0, 0)

            // Placement depends on the adapter's view type as well as the position, so an item
            // whose type does not match its expected slot lands in another branch of getBounds.
            val type = getItemViewType(view)

            val bounds = getBounds(view, type, i)
            layoutDecorated(view, bounds.left, bounds.top, bounds.right, bounds.bottom)
        }
    }

    /**
     * With availableWidth 1000 and spacing 20, half cells are (1000 - 20) / 2 = 490 wide and third
     * cells are (1000 - 40) / 3 = 320 wide; integer division drops any remainder.
     */
    private fun getWidthForPosition(position: Int): Int {
        val availableWidth = width - paddingLeft - paddingRight

        return if (gridType == GRID_TYPE_MAIN) {
            when (position) {
                0, 1, 2 -> {
                    // Each of the first 3 takes half width minus spacing
                    (availableWidth - spacing) / 2
                }

                else -> {
                    // Rest take a third of the width
                    (availableWidth - (2 * spacing)) / 3
                }
            }
        } else {
            when (position) {
                0, 1 -> {
                    // Each of the first 2 takes half width minus spacing
                    (availableWidth - spacing) / 2
                }

                else -> {
                    // Rest take a third of the width
                    (availableWidth - (2 * spacing)) / 3
                }
            }
        }
    }

    // Fixed grid: half-width cells on top, a row of three cells below
    private fun getBounds(view: View, type: Int, position: Int): Rect {
        // Every vertical offset below uses this view's own measuredHeight, so rows line up only
        // when the items share one height.
        val availableWidth = width - paddingLeft - paddingRight

        val rect = if (gridType == GRID_TYPE_MAIN) {
            when (type) {
                1 -> {
                    Rect(
                        paddingLeft,
                        paddingTop,
                        paddingLeft + (availableWidth - spacing) / 2,
                        paddingTop + view.measuredHeight
                    )
                }

                // Position 1 takes the top-right half. Any other type-2 position goes to the right
                // half one row down.
                2 -> {
                    when (position) {
                        1 -> {
                            Rect(
                                width - paddingRight - (availableWidth - spacing) / 2,
                                paddingTop,
                                width - paddingRight,
                                paddingTop + view.measuredHeight
                            )
                        }

                        else -> {
                            // With a measured height of 200 and spacing 20, this cell spans
                            // paddingTop + 220 to paddingTop + 420.
                            Rect(
                                width - paddingRight - (availableWidth - spacing) / 2,
                                paddingTop + spacing + view.measuredHeight,
                                width - paddingRight,
                                paddingTop + view.measuredHeight * 2 + spacing
                            )
                        }
                    }
                }

                else -> {
                    // The bottom row starts two view heights and two spacings below paddingTop;
                    // with height 200 and spacing 20 that is paddingTop + 440.
                    when (position) {
                        3 -> {
                            Rect(
                                paddingLeft,
                                paddingTop + (2 * view.measuredHeight) + (2 * spacing),
                                paddingLeft + (availableWidth - (2 * spacing)) / 3,
                                paddingTop + 3 * view.measuredHeight + (2 * spacing)
                            )
                        }

                        4 -> {
                            Rect(
                                paddingLeft + (availableWidth - (2 * spacing)) / 3 + spacing,
                                paddingTop + (2 * view.measuredHeight) + (2 * spacing),
                                paddingLeft + 2 * (availableWidth - (2 * spacing)) / 3 + spacing,
                                paddingTop + (3 * view.measuredHeight) + (2 * spacing)
                            )
                        }

                        else -> {
                            // The right edge is pinned to width - paddingRight, which absorbs
                            // rounding. With availableWidth 1000 and spacing 20 the cell starts at
                            // paddingLeft + 680 and is 320 wide. Every position other than 3 and 4
                            // that reaches this branch is placed here.
                            Rect(
                                paddingLeft + 2 * (availableWidth - (2 * spacing)) / 3 + (spacing * 2),
                                paddingTop + (2 * view.measuredHeight) + (2 * spacing),
                                width - paddingRight,
                                paddingTop + (3 * view.measuredHeight) + (2 * spacing)
                            )
                        }
                    }
                }
            }
        } else {
            // In the minor grid, type-2 items fill the single half-width row: position 0 goes on
            // the left and any other position on the right.
            when (type) {
                2 -> {
                    when(position) {
                        0 -> {
                            Rect(
                                paddingLeft,
                                paddingTop,
                                paddingLeft + (availableWidth - spacing) / 2,
                                paddingTop + view.measuredHeight
                            )
                        }

                        else -> {
                            Rect(
                                width - paddingRight - (availableWidth - spacing) / 2,
                                paddingTop,
                                width - paddingRight,
                                paddingTop + view.measuredHeight
                            )

                        }
                    }
                }

                else -> {
                    // Positions 2 and 3 take the first two thirds one view height plus spacing
                    // down. Any other position falls into the last third, so extra items overlap
                    // there.
                    when (position) {
                        2 -> {
                            Rect(
                                paddingLeft,
                                paddingTop + view.measuredHeight + spacing,
                                paddingLeft + (availableWidth - (2 * spacing)) / 3,
                                paddingTop + view.measuredHeight * 2 + spacing
                            )
                        }

                        3 -> {
                            Rect(
                                paddingLeft + (availableWidth - (2 * spacing)) / 3 + spacing,
                                paddingTop + view.measuredHeight + spacing,
                                paddingLeft + 2 * (availableWidth - (2 * spacing)) / 3 + spacing,
                                paddingTop + view.measuredHeight * 2 + spacing
                            )
                        }

                        else -> {
                            Rect(
                                paddingLeft + 2 * (availableWidth - (2 * spacing)) / 3 + (spacing * 2),
                                paddingTop + view.measuredHeight + spacing,
                                width - paddingRight,
                                paddingTop + view.measuredHeight * 2 + spacing
                            )
                        }
                    }
                }
            }
        }

        return rect
    }

    /**
     * Neither axis scrolls, so every item has to fit in the laid-out area.
     */
    override fun canScrollHorizontally(): Boolean = false

    override fun canScrollVertically(): Boolean = false
}
