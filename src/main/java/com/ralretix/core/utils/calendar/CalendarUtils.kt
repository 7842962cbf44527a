/*
 * Adds one event with an alert reminder to the device calendar through the calendar content
 * provider. The outcome comes back as a small integer code.
 */
package com.ralretix.core.utils.calendar

import android.Manifest
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.content.pm.PackageManager
import android.provider.CalendarContract.Calendars
import android.provider.CalendarContract.Events
import android.provider.CalendarContract.Reminders
import androidx.core.content.ContextCompat
import java.util.TimeZone

/** An event from start to end (ms), with a reminder advanceTime minutes before and an optional repeat rule. */
class CalendarEvent(
    val title: String,
    val description: String,
    val location: String,
    val start: Long,
    val end: Long,
    val advanceTime: Int,
    val rRule: String?
)

object CalendarUtils {
    /** Writes the event into the first calendar: 0 added, -1 no calendar or the insert failed, -2 no permission. */
    fun addEvent(context: Context, event: CalendarEvent): Int {
        // Checked first, so without WRITE_CALENDAR nothing is queried or written.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_CALENDAR) != PackageManager.PERMISSION_GRANTED) {
            return -2
        }
        val resolver = context.contentResolver
        // Takes the first row with no filter, so which calendar gets the event follows the
        // provider's order. A null cursor or no rows gives -1, and use closes the cursor.
        val calendarId = resolver.query(Calendars.CONTENT_URI, arrayOf(Calendars._ID), null, null, null)
            ?.use { if (it.moveToFirst()) it.getLong(0) else null } ?: return -1
        val values = ContentValues().apply {
            put(Events.CALENDAR_ID, calendarId)
            put(Events.TITLE, event.title)
            put(Events.DESCRIPTION, event.description)
            put(Events.EVENT_LOCATION, event.location)
            put(Events.DTSTART, event.start)
            put(Events.DTEND, event.end)
            // The provider requires a time zone for events; the device's default zone is used
            // here.
            put(Events.EVENT_TIMEZONE, TimeZone.getDefault().id)
            put(Events.HAS_ALARM, 1)
            // Left out when null, so the event happens once.
            event.rRule?.let { put(Events.RRULE, it) }
        }
        val eventUri = resolver.insert(Events.CONTENT_URI, values) ?: return -1
        val reminder = ContentValues().apply {
            // parseId reads the new event's id from the last segment of the returned URI.
            put(Reminders.EVENT_ID, ContentUris.parseId(eventUri))
            // An advanceTime of 15 sends the alert 15 minutes before start.
            put(Reminders.MINUTES, event.advanceTime)
            put(Reminders.METHOD, Reminders.METHOD_ALERT)
        }
        // A failed reminder insert returns -1, while the event written above stays in the
        // calendar.
        return if (resolver.insert(Reminders.CONTENT_URI, reminder) == null) -1 else 0
    }
}
