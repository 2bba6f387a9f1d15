/*
 * Static helpers shared by the activity, dialogs and widgets: fixed build and section constants,
 * design-size scaling, colour lookup by scheme name, a four-column string table looked up by its
 * English text, date and duration formatting, access to the settings, task and image tables, the
 * widget agenda string, and loading of fonts, bitmaps, sounds and a folder exclusion file. Every
 * database helper opens its own DatabaseManager and closes it before returning, so no connection
 * is shared between calls. buildAlertText ties most parts together: it reads lead times and sort
 * order with getSetting, walks tbldata, and labels days with formatDate, localizeString,
 * localizedDate and weekdayForDate. The translation map is built on the first non-English lookup
 * and reused after that.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Environment;
import android.os.SystemClock;
import android.text.Html;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.BufferedReader;
import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Random;
import java.util.TimeZone;

/**
 * The app's shared helpers: build identity, section ids, sizes, colours, text and dates, the
 * settings and task tables, the widget agenda text, and loading of fonts, images and sounds.
 */
public class AgendaUtils {

	/**
	 * Only static members are declared, and the constructor is protected, so from outside the
	 * package only a subclass can create an instance.
	 */
	protected AgendaUtils() {
	}

	// ---------------------------------------------------------------------------
	// build identity
	// ---------------------------------------------------------------------------

	public static final String appVariant = "startrektodoagenda";
	/**
	 * Same text as appVariant; the activity uses it as the subject prefix of the emails it sends.
	 */
	public static final String themeName = "startrektodoagenda";
	/**
	 * Resource names are resolved under this package by decodeImage and playSound, and the
	 * activity builds the purchase product id from it, so it must match the application id of the
	 * build.
	 */
	public static final String packageName = "com.dralenix.startrektodoagenda";
	public static final String versionName = "1.0";

	/**
	 * Default hold count of a built-in background (how many starts it stays up).
	 */
	public static String getBuildNumber() {
		// The argument-free result is always the string "1", so a caller that needs a number has
		// to parse it.
		return "1";
	}

	/**
	 * Name prefix of the decorative frame drawables; frames are drawn only by the non-startrek
	 * variants, so this build has none.
	 */
	public static String themeName(int mode) {
		// The mode argument is ignored, so every section gets the same prefix.
		return "ttp_frame";
	}

	// ---------------------------------------------------------------------------
	// sections: the activity's mode is compared with these, and with 6221 (memos), 6641 and 6642
	// ---------------------------------------------------------------------------

	public static final int modeTasks = 6601;
	/**
	 * The values differ from each other, so the activity can match its mode field against them
	 * with ==; the activity starts in modeStarfleet.
	 */
	public static final int modeHawaii = 6611;
	public static final int modeNasa = 6621;
	public static final int modeStarfleet = 6631;
	public static final int modeKlingon = 6651;
	public static final int modeCalculator = 6661;
	public static final int modeMusic = 6671;

	// ---------------------------------------------------------------------------
	// sizes and counts
	// ---------------------------------------------------------------------------

	// design sizes, in units of a 480 x 960 screen
	public static final int centerButtonWidth = 120;
	/**
	 * Like the other design sizes, this is given for a 960 unit tall screen and must go through
	 * scaleY, e.g. 90 on a 1920 pixel tall screen gives 90 * 1920 / 960 = 180 pixels.
	 */
	public static final int buttonBarHeight = 90;
	public static final int klingonBarHeight = 80;

	/**
	 * createHeaderView adds twice this step to a dialog's text size, e.g. a text size of "16"
	 * gives a title of 20.
	 */
	public static final int fontSizeStep = 2;
	public static final int keypadTextBoost = 2;
	public static final int minFontSize = 14;
	public static final int maxFontSize = 30;
	/**
	 * These two defaults alias minFontSize (14) and maxFontSize (30), so changing either bound
	 * changes them as well.
	 */
	public static final int textSizeDefault = minFontSize;
	public static final int spacingDefault = maxFontSize;

	// number of header styles (header drawables sectionCode(id) + 1..borderWidth)
	public static final int borderWidth = 3;
	/**
	 * Only one frame exists, matching the single prefix that themeName(int) returns.
	 */
	public static final int frameCount = 1;

	// built-in backgrounds: klingon and others, full trek, trek before the unlock
	public static final int defaultBackgroundCount = 5;
	/**
	 * Equals alertSecond (13), the active count at which the options screen reports every trek
	 * theme as enabled.
	 */
	public static final int starfleetBackgroundCount = 13;
	public static final int liteBackgroundCount = 3;
	// active count at which the options screen says all trek themes are enabled
	public static final int alertSecond = 13;

	/**
	 * Multiplies before dividing so that integer division only truncates once, e.g. 120 at width
	 * 1080 gives 120 * 1080 / 480 = 270, and 90 at width 1000 gives 187 rather than 187.5.
	 */
	public static int scaleX(int designPx, int screenWidth) {
		return designPx * screenWidth / 480;
	}

	/**
	 * Same rule for the vertical axis, e.g. 80 at height 1280 gives 80 * 1280 / 960 = 106, the
	 * fraction dropped.
	 */
	public static int scaleY(int designPx, int screenHeight) {
		return designPx * screenHeight / 960;
	}

	/**
	 * Best app font size for the screen width, within minFontSize..maxFontSize.
	 */
	public static String fontSizeFor(int screenWidth) {
		// Thresholds are checked in rising order, so the first one the width is below wins: 720
		// gives "18", 1080 gives "20" and 1440 gives "22"; all results lie within 14..30 and come
		// back as strings, the form the activity keeps its fontSize in.
		if (screenWidth < 400) return "14";
		if (screenWidth < 600) return "16";
		if (screenWidth < 800) return "18";
		if (screenWidth < 1200) return "20";
		return "22";
	}

	// ---------------------------------------------------------------------------
	// views
	// ---------------------------------------------------------------------------

	// 0 means no fixed size
	private static int layoutSize(int size) {
		// Maps 0 to WRAP_CONTENT; any other value, including -1 (MATCH_PARENT), passes through as
		// a pixel size or layout constant.
		return size == 0 ? LinearLayout.LayoutParams.WRAP_CONTENT : size;
	}

	/**
	 * A LinearLayout: "vert" is vertical, anything else horizontal; a size of 0 wraps the
	 * content, -1 fills the parent; a background colour of 0 leaves it transparent.
	 */
	public static LinearLayout createLayout(Context context, String orientation, int width, int height, int gravity, int backgroundColor, int unused) {
		LinearLayout layout = new LinearLayout(context);
		// Any value other than the exact string "vert" gives a horizontal layout.
		layout.setOrientation(orientation.equals("vert") ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
		layout.setLayoutParams(new LinearLayout.LayoutParams(layoutSize(width), layoutSize(height)));
		layout.setGravity(gravity);
		// 0 is fully transparent black, so skipping the call leaves the layout without a
		// background of its own.
		if (backgroundColor != 0) {
			layout.setBackgroundColor(backgroundColor);
		}
		return layout;
	}

	/**
	 * A blank spacer of the given size in pixels.
	 */
	public static LinearLayout createEmptyLayout(Context context, int width, int height) {
		LinearLayout layout = new LinearLayout(context);
		// Unlike createLayout, the sizes skip layoutSize, so 0 here really means zero pixels, not
		// wrap content.
		layout.setLayoutParams(new LinearLayout.LayoutParams(width, height));
		return layout;
	}

	/**
	 * A button of the given size; a text colour or id of 0 keeps the default.
	 */
	public static Button createButton(Context context, int width, int height, int textColor, int id, String text) {
		Button button = new Button(context);
		// Goes through layoutSize, so 0 wraps the label rather than giving a zero-sized button.
		button.setLayoutParams(new LinearLayout.LayoutParams(layoutSize(width), layoutSize(height)));
		if (textColor != 0) {
			button.setTextColor(textColor);
		}
		if (id != 0) {
			button.setId(id);
		}
		// The label is parsed as HTML, so texts from the translation table with <b>, <i>, <br> or
		// &nbsp; show formatted.
		button.setText(Html.fromHtml(text));
		return button;
	}

	/**
	 * The title bar of the custom dialogs, widthPercent of the dialog width. The typeface may be
	 * null and the text size empty.
	 */
	public static LinearLayout createHeaderView(Context context, String title, int width, Typeface typeface, String textSize, int widthPercent) {
		LinearLayout header = new LinearLayout(context);
		header.setOrientation(LinearLayout.VERTICAL);
		header.setGravity(Gravity.CENTER);
		// The header width is a share of the dialog width, e.g. 600 at 90 percent gives 600 * 90 /
		// 100 = 540 pixels, with integer truncation.
		header.setLayoutParams(new LinearLayout.LayoutParams(width * widthPercent / 100, LinearLayout.LayoutParams.WRAP_CONTENT));
		header.setBackgroundColor(accentColor);
		header.setPadding(10, 5, 10, 5);

		TextView titleView = new TextView(context);
		titleView.setGravity(Gravity.CENTER);
		titleView.setTextColor(Color.BLACK);
		titleView.setText(Html.fromHtml(title));
		// the dialogs' title id, as DateDialog gives its own (TaskEditor and TaskTextListener update it)
		titleView.setId(987654);
		// An empty or non-numeric text size leaves the TextView's default size instead of
		// throwing.
		if (isInteger(textSize)) {
			titleView.setTextSize(Integer.parseInt(textSize) + fontSizeStep * 2);
		}
		if (typeface != null) {
			titleView.setTypeface(typeface);
		}
		header.addView(titleView);
		return header;
	}

	/**
	 * The date stamp a dialog is opened with (same as formatDate).
	 */
	public static String prepareDialog(int dayOffset, boolean withTime) {
		// Delegates to formatDate with the current time in the device's default time zone.
		return formatDate(dayOffset, withTime);
	}

	// ---------------------------------------------------------------------------
	// colours
	// ---------------------------------------------------------------------------

	// colour scheme, panel colour, text/border colour
	private static final String[] schemes = { "beige", "blue1", "blue2", "brown", "gray", "green", "purple", "red" };
	/**
	 * The three arrays are parallel: index i of schemes pairs with schemePanel[i] and
	 * schemeText[i], so a new scheme needs an entry at the same position in all three; each value
	 * is ARGB with a fully opaque alpha of ff.
	 */
	private static final int[] schemePanel = { 0xff2b2115, 0xff0b1d3a, 0xff102a43, 0xff2a1a0e, 0xff222222, 0xff0f2a14, 0xff24123a, 0xff3a0f0f };
	private static final int[] schemeText = { 0xffffcc99, 0xff99ccff, 0xff66ddff, 0xffdd9955, 0xffcccccc, 0xff99ee99, 0xffcc99ff, 0xffff8888 };

	// widget alert colour and dialog header bar
	public static final int accentColor = 0xffff9933;

	private static int schemeIndex(String scheme) {
		// The contains check comes first, so indexOf never returns -1 here; an unknown or null
		// name falls back to index 4, the position of "gray".
		return isKnownTheme(scheme) ? Arrays.asList(schemes).indexOf(scheme) : 4; // gray
	}

	public static boolean isKnownTheme(String scheme) {
		// The comparison is exact and case-sensitive, so "Blue1" counts as unknown.
		return Arrays.asList(schemes).contains(scheme);
	}

	/**
	 * Panel (background) colour of a colour scheme; unknown schemes are gray.
	 */
	public static int themeColor(String scheme) {
		// Returns the schemePanel entry, e.g. "blue1" gives 0xff0b1d3a and an unknown name the
		// gray 0xff222222.
		return schemePanel[schemeIndex(scheme)];
	}

	/**
	 * Text, border and tint colour of a colour scheme; unknown schemes are gray.
	 */
	public static int themeBackground(String scheme) {
		// Returns the schemeText entry rather than the panel colour, e.g. "blue1" gives
		// 0xff99ccff.
		return schemeText[schemeIndex(scheme)];
	}

	/**
	 * Colour scheme of the LCARS calculator keys.
	 */
	public static String calculatorScheme() {
		// A fixed scheme, so the calculator keys keep their colours whatever scheme the user
		// picks.
		return "beige";
	}

	/**
	 * Divider rule and label colour of the agenda for a colour scheme.
	 */
	public static int sectionLabel(String scheme) {
		// Reuses the scheme's text colour, so the agenda's divider rule and label follow the
		// scheme chosen for the rest of the screen.
		return themeBackground(scheme);
	}

	/**
	 * Divider label box colour of the agenda for a colour scheme.
	 */
	public static int sectionCode(String scheme) {
		// Reuses the scheme's panel colour for the divider label box.
		return themeColor(scheme);
	}

	/**
	 * Suffix of the built-in background drawables "ttp_reed_bgNN" + label. Memo and calculator
	 * screens use the same set, shifted to their own numbers.
	 */
	public static String sectionLabel(int mode) {
		// The mode argument is ignored; every section gets the same suffix.
		return "lc";
	}

	/**
	 * Prefix of the header drawables, numbered from 1 (never contains a 0).
	 */
	public static String sectionCode(int appId) {
		// The appId argument is ignored; every caller gets the same prefix.
		return "ttp_hdr";
	}

	// ---------------------------------------------------------------------------
	// translations: English text, German, Italian, Spanish
	// ---------------------------------------------------------------------------

	private static final String[][] translations = {
		{ "please purchase to unlock", "bitte kaufen zum Freischalten", "acquista per sbloccare", "compra para desbloquear" },
		{ "\n\nplease purchase to unlock\n\n", "\n\nbitte kaufen zum Freischalten\n\n", "\n\nacquista per sbloccare\n\n", "\n\ncompra para desbloquear\n\n" },
		{ "Language:&nbsp;<br><small><i>Tap to change</i></small>", "Sprache:&nbsp;<br><small><i>Zum Ändern tippen</i></small>", "Lingua:&nbsp;<br><small><i>Tocca per cambiare</i></small>", "Idioma:&nbsp;<br><small><i>Toca para cambiar</i></small>" },
		{ "<i>Load Next Theme</i>", "<i>Nächstes Thema laden</i>", "<i>Carica tema successivo</i>", "<i>Cargar siguiente tema</i>" },
		{ "Toggle Font Size", "Schriftgröße wechseln", "Cambia dimensione carattere", "Cambiar tamaño de letra" },
		{ "The font size setting affects how well parts of the app fit on your screen.<br>", "Die Schriftgröße beeinflusst, wie gut Teile der App auf Ihren Bildschirm passen.<br>", "La dimensione del carattere influisce su quanto bene le parti dell'app entrano nello schermo.<br>", "El tamaño de letra afecta a cómo caben las partes de la aplicación en tu pantalla.<br>" },
		{ "Advanced Settings", "Erweiterte Einstellungen", "Impostazioni avanzate", "Ajustes avanzados" },
		{ "Donate/Unlock", "Spenden/Freischalten", "Dona/Sblocca", "Donar/Desbloquear" },
		{ "This in-app unlock is a one-time purchase managed by the google play market. Once purchased, future installs/reinstalls will attempt to auto-recover the past purchase. Please email if there are problems (trekdev@mail.example). Thank you.",
			"Diese Freischaltung ist ein einmaliger Kauf, der über den google play market abgewickelt wird. Nach dem Kauf versuchen spätere Installationen/Neuinstallationen, den Kauf automatisch wiederherzustellen. Bei Problemen bitte eine E-Mail schreiben (trekdev@mail.example). Danke.",
			"Questo sblocco è un acquisto una tantum gestito dal google play market. Dopo l'acquisto, le installazioni/reinstallazioni future tenteranno di recuperarlo automaticamente. In caso di problemi scrivi una email (trekdev@mail.example). Grazie.",
			"Este desbloqueo es una compra única gestionada por google play market. Una vez comprado, las instalaciones/reinstalaciones futuras intentarán recuperar la compra automáticamente. Si hay problemas, escribe un correo (trekdev@mail.example). Gracias." },
		{ "Export data to email", "Daten per E-Mail exportieren", "Esporta i dati via email", "Exportar datos por correo" },
		{ "Reset to default settings", "Auf Standardeinstellungen zurücksetzen", "Ripristina impostazioni predefinite", "Restablecer ajustes predeterminados" },
		{ "New Purchase<br><small>one-time unlock</small>", "Neuer Kauf<br><small>einmalige Freischaltung</small>", "Nuovo acquisto<br><small>sblocco una tantum</small>", "Nueva compra<br><small>desbloqueo único</small>" },
		{ "Translations by translate.google.com (this might not work well)", "Übersetzungen von translate.google.com (vielleicht nicht ganz genau)", "Traduzioni di translate.google.com (potrebbero non essere precise)", "Traducciones de translate.google.com (puede que no sean precisas)" },
		{ "<i>Tip: on the main screen, tap anywhere around the top of the app to switch to notepad and calculator modes.</i>&nbsp;",
			"<i>Tipp: Tippen Sie auf dem Hauptbildschirm irgendwo oben in die App, um zu Notizblock und Taschenrechner zu wechseln.</i>&nbsp;",
			"<i>Suggerimento: nella schermata principale, tocca un punto qualsiasi in alto nell'app per passare al blocco note e alla calcolatrice.</i>&nbsp;",
			"<i>Consejo: en la pantalla principal, toca en cualquier parte de la zona superior para cambiar al bloc de notas y a la calculadora.</i>&nbsp;" },
		{ "<i>Tip: there is an option to have a themed keyboard, or to use the regular one.</i>&nbsp;",
			"<i>Tipp: Es gibt eine Option für eine Themen-Tastatur oder die normale Tastatur.</i>&nbsp;",
			"<i>Suggerimento: c'è un'opzione per usare una tastiera a tema o quella normale.</i>&nbsp;",
			"<i>Consejo: hay una opción para usar un teclado temático o el normal.</i>&nbsp;" },
		{ "<i>Tip: for notification alerts to really go off, the agenda widget must be on your homescreen (because this app does not have an always running alarm service outside of a widget).</i>&nbsp;",
			"<i>Tipp: Damit Erinnerungen wirklich ausgelöst werden, muss das Agenda-Widget auf dem Startbildschirm sein (die App hat außerhalb eines Widgets keinen ständig laufenden Alarmdienst).</i>&nbsp;",
			"<i>Suggerimento: perché gli avvisi suonino davvero, il widget dell'agenda deve essere nella schermata home (l'app non ha un servizio di allarme sempre attivo al di fuori di un widget).</i>&nbsp;",
			"<i>Consejo: para que los avisos suenen de verdad, el widget de la agenda debe estar en la pantalla de inicio (la aplicación no tiene un servicio de alarma siempre activo fuera de un widget).</i>&nbsp;" },
		{ "<i>Tip: tap the mic icon (under 'today') for voice-to-text add-new-task. there is a 1x1 mic homescreen widget that also does this.</i>&nbsp;",
			"<i>Tipp: Tippen Sie auf das Mikrofon-Symbol (unter 'Heute'), um eine neue Aufgabe per Sprache hinzuzufügen. Ein 1x1-Mikrofon-Widget für den Startbildschirm kann das auch.</i>&nbsp;",
			"<i>Suggerimento: tocca l'icona del microfono (sotto 'oggi') per aggiungere una nuova attività a voce. Anche un widget microfono 1x1 per la schermata home lo fa.</i>&nbsp;",
			"<i>Consejo: toca el icono del micrófono (bajo 'hoy') para añadir una tarea por voz. También hay un widget de micrófono 1x1 para la pantalla de inicio que lo hace.</i>&nbsp;" },
		{ "<i>Tip: 'time' can be entered by typing, for example, '0830 dental appt', or by setting an alert. use 24-hour time, not am/pm</i>&nbsp;",
			"<i>Tipp: Die Uhrzeit kann eingetippt werden, zum Beispiel '0830 Zahnarzt', oder über eine Erinnerung gesetzt werden. 24-Stunden-Format verwenden, nicht am/pm</i>&nbsp;",
			"<i>Suggerimento: l'orario si può scrivere, per esempio '0830 dentista', oppure impostare con un avviso. usa l'orario a 24 ore, non am/pm</i>&nbsp;",
			"<i>Consejo: la hora se puede escribir, por ejemplo '0830 dentista', o fijar con un aviso. usa el formato de 24 horas, no am/pm</i>&nbsp;" },
		{ "<i>Tip: long press on a task or memo to export that specific item to email</i>&nbsp;",
			"<i>Tipp: Lange auf eine Aufgabe oder Notiz drücken, um genau diesen Eintrag per E-Mail zu exportieren</i>&nbsp;",
			"<i>Suggerimento: tieni premuto su un'attività o una nota per esportare quell'elemento via email</i>&nbsp;",
			"<i>Consejo: mantén pulsada una tarea o nota para exportar ese elemento por correo</i>&nbsp;" },
		{ "<i>Tip: donate to unlock options and a few extra graphic backgrounds</i>&nbsp;",
			"<i>Tipp: Spenden Sie, um Optionen und ein paar zusätzliche Hintergrundbilder freizuschalten</i>&nbsp;",
			"<i>Suggerimento: fai una donazione per sbloccare opzioni e alcuni sfondi grafici extra</i>&nbsp;",
			"<i>Consejo: haz una donación para desbloquear opciones y algunos fondos gráficos extra</i>&nbsp;" },
		{ "<i>Tip: donate to unlock options and ten extra graphic backgrounds</i>&nbsp;",
			"<i>Tipp: Spenden Sie, um Optionen und zehn zusätzliche Hintergrundbilder freizuschalten</i>&nbsp;",
			"<i>Suggerimento: fai una donazione per sbloccare opzioni e dieci sfondi grafici extra</i>&nbsp;",
			"<i>Consejo: haz una donación para desbloquear opciones y diez fondos gráficos extra</i>&nbsp;" },
		{ "Today", "Heute", "Oggi", "Hoy" },
		{ "Tomorrow", "Morgen", "Domani", "Mañana" },
		{ "Just Later", "Später", "Più tardi", "Más tarde" },
		{ "<small>If you like this app, please consider the small unlock purchase</small>", "<small>Wenn Ihnen diese App gefällt, denken Sie bitte an den kleinen Freischalt-Kauf</small>", "<small>Se ti piace questa app, considera il piccolo acquisto di sblocco</small>", "<small>Si te gusta esta aplicación, considera la pequeña compra de desbloqueo</small>" },
		{ "Save Note", "Notiz speichern", "Salva nota", "Guardar nota" },
		{ "Highlight Task", "Aufgabe hervorheben", "Evidenzia attività", "Resaltar tarea" },
		{ "Un-highlight Task", "Hervorhebung aufheben", "Togli evidenziazione", "Quitar resaltado" },
		{ "Day", "Tag", "Giorno", "Día" },
		{ "Week", "Woche", "Settimana", "Semana" },
		{ "Month", "Monat", "Mese", "Mes" },
		{ "Choose Reschedule Date", "Neues Datum wählen", "Scegli la nuova data", "Elegir nueva fecha" },
		{ "DELETE", "LÖSCHEN", "ELIMINA", "ELIMINAR" },
		{ "<big><b>Options</b></big>", "<big><b>Optionen</b></big>", "<big><b>Opzioni</b></big>", "<big><b>Opciones</b></big>" },
		{ "<br><br><i>Please purchase to enable all features&nbsp;</i>", "<br><br><i>Bitte kaufen, um alle Funktionen freizuschalten&nbsp;</i>", "<br><br><i>Acquista per attivare tutte le funzioni&nbsp;</i>", "<br><br><i>Compra para activar todas las funciones&nbsp;</i>" },
		{ "<br><br><i><small>Most of these settings come from your suggestions. Thanks for your feedback, unlock purchases and app store reviews. If you are not happy, email me for a refund, thanks again!</small></i><br>",
			"<br><br><i><small>Die meisten dieser Einstellungen stammen aus Ihren Vorschlägen. Danke für Ihr Feedback, Freischalt-Käufe und App-Store-Bewertungen. Wenn Sie nicht zufrieden sind, schreiben Sie mir für eine Rückerstattung, nochmals danke!</small></i><br>",
			"<br><br><i><small>La maggior parte di queste impostazioni nasce dai vostri suggerimenti. Grazie per il feedback, gli acquisti di sblocco e le recensioni nello store. Se non sei soddisfatto, scrivimi per un rimborso, grazie ancora!</small></i><br>",
			"<br><br><i><small>La mayoría de estos ajustes vienen de vuestras sugerencias. Gracias por los comentarios, las compras de desbloqueo y las reseñas en la tienda. Si no estás contento, escríbeme para un reembolso, ¡gracias de nuevo!</small></i><br>" },
		{ "Background Theme Manager:", "Hintergrund-Themenverwaltung:", "Gestione temi di sfondo:", "Gestor de temas de fondo:" },
		{ "Theme rotation frequency:", "Häufigkeit des Themenwechsels:", "Frequenza di rotazione dei temi:", "Frecuencia de rotación de temas:" },
		{ "Toggle Sounds Volume", "Lautstärke der Töne wechseln", "Cambia volume dei suoni", "Cambiar volumen de sonidos" },
		{ "On (regular volume)", "An (normale Lautstärke)", "Attivo (volume normale)", "Activado (volumen normal)" },
		{ "On (half of regular volume)", "An (halbe Lautstärke)", "Attivo (metà volume)", "Activado (mitad de volumen)" },
		{ "On (quarter of regular volume)", "An (ein Viertel der Lautstärke)", "Attivo (un quarto del volume)", "Activado (un cuarto del volumen)" },
		{ "On timed tasks, there are 3 options to set an alert.<br>The default is 5, 15 and 60 minutes before the task starts, but you can change the times here, tap on the time to change:",
			"Bei Aufgaben mit Uhrzeit gibt es 3 Möglichkeiten für eine Erinnerung.<br>Standard sind 5, 15 und 60 Minuten vor Beginn der Aufgabe, aber Sie können die Zeiten hier ändern, tippen Sie dazu auf die Zeit:",
			"Per le attività con orario ci sono 3 opzioni di avviso.<br>Il valore predefinito è 5, 15 e 60 minuti prima dell'inizio, ma puoi cambiare i tempi qui, tocca il tempo per cambiarlo:",
			"En las tareas con hora hay 3 opciones de aviso.<br>Por defecto son 5, 15 y 60 minutos antes del inicio, pero puedes cambiar los tiempos aquí, toca el tiempo para cambiarlo:" },
		{ "When a new timed task is created (e.g. '0930 dental appt'), what should the default alert setting be?",
			"Wenn eine neue Aufgabe mit Uhrzeit angelegt wird (z.B. '0930 Zahnarzt'), welche Erinnerung soll voreingestellt sein?",
			"Quando si crea una nuova attività con orario (es. '0930 dentista'), quale avviso deve essere predefinito?",
			"Al crear una tarea nueva con hora (p. ej. '0930 dentista'), ¿qué aviso debe usarse por defecto?" },
		{ "<b>Custom Keyboard</b><br>This app has a built-in themed keyboard. It's not for everyone. Turn it on here if you want to try it.",
			"<b>Eigene Tastatur</b><br>Diese App hat eine eingebaute Themen-Tastatur. Sie ist nicht für jeden. Schalten Sie sie hier ein, wenn Sie sie ausprobieren möchten.",
			"<b>Tastiera personalizzata</b><br>Questa app ha una tastiera a tema integrata. Non è per tutti. Attivala qui se vuoi provarla.",
			"<b>Teclado propio</b><br>Esta aplicación tiene un teclado temático integrado. No es para todos. Actívalo aquí si quieres probarlo." },
		{ "If you have the custom keyboard enabled, there are a few options for handling upper/lower-case here:",
			"Wenn die eigene Tastatur aktiv ist, gibt es hier einige Optionen für Groß-/Kleinschreibung:",
			"Se hai attivato la tastiera personalizzata, qui ci sono alcune opzioni per maiuscole/minuscole:",
			"Si tienes activado el teclado propio, aquí hay algunas opciones de mayúsculas/minúsculas:" },
		{ "<b>App Font</b><br>If the app's themed font is hard to read, you can turn it off here and use the standard android font instead",
			"<b>App-Schrift</b><br>Wenn die Themen-Schrift der App schwer lesbar ist, können Sie sie hier ausschalten und stattdessen die Standard-Schrift von android verwenden",
			"<b>Carattere dell'app</b><br>Se il carattere a tema è difficile da leggere, puoi disattivarlo qui e usare invece il carattere standard di android",
			"<b>Fuente de la aplicación</b><br>Si la fuente temática es difícil de leer, puedes desactivarla aquí y usar en su lugar la fuente estándar de android" },
		{ "<b>Task Priority Number</b><br>When highlighting/prioritizing tasks, choose between prompting for a priority number (default) or simply highlight the task to the top of the list",
			"<b>Prioritätsnummer</b><br>Beim Hervorheben/Priorisieren von Aufgaben wählen Sie zwischen der Abfrage einer Prioritätsnummer (Standard) oder dem einfachen Hervorheben an den Anfang der Liste",
			"<b>Numero di priorità</b><br>Quando evidenzi/dai priorità alle attività, scegli tra la richiesta di un numero di priorità (predefinito) o la semplice evidenziazione in cima alla lista",
			"<b>Número de prioridad</b><br>Al resaltar/priorizar tareas, elige entre pedir un número de prioridad (por defecto) o simplemente resaltar la tarea al principio de la lista" },
		{ "<b>Task Order</b><br>Default is for the most part alphabetic (with high priority tasks on top), or perhaps more useful for checklist style use, change the order to 'as entered into list' for no sorting:",
			"<b>Reihenfolge</b><br>Standard ist größtenteils alphabetisch (Aufgaben mit hoher Priorität oben), oder, für Checklisten vielleicht nützlicher, ändern Sie die Reihenfolge auf 'wie eingegeben' ohne Sortierung:",
			"<b>Ordine delle attività</b><br>Il predefinito è per lo più alfabetico (con le attività prioritarie in cima), oppure, forse più utile per le liste di controllo, cambia l'ordine in 'come inserito' senza ordinamento:",
			"<b>Orden de tareas</b><br>Por defecto es casi alfabético (con las tareas prioritarias arriba), o, quizá más útil para listas de control, cambia el orden a 'según se introdujo' sin ordenar:" },
		{ "<b>Easter Egg Sound FX</b><br>10% of the time, a random Picard and /or Kirk quote could be played instead of the standard sound effect",
			"<b>Easter-Egg-Soundeffekte</b><br>In 10% der Fälle kann statt des normalen Soundeffekts ein zufälliges Picard- und/oder Kirk-Zitat gespielt werden",
			"<b>Effetti sonori a sorpresa</b><br>Il 10% delle volte, al posto dell'effetto sonoro normale può essere riprodotta una citazione casuale di Picard e/o Kirk",
			"<b>Efectos sonoros sorpresa</b><br>El 10% de las veces, en lugar del efecto normal puede sonar una cita aleatoria de Picard y/o Kirk" },
		{ "<b>Custom Notification Sound</b><br>Choose from the android default notification sound or a trek-themed sound",
			"<b>Eigener Benachrichtigungston</b><br>Wählen Sie zwischen dem Standard-Benachrichtigungston von android und einem Trek-Ton",
			"<b>Suono di notifica</b><br>Scegli tra il suono di notifica predefinito di android o un suono a tema trek",
			"<b>Sonido de notificación</b><br>Elige entre el sonido de notificación predeterminado de android o un sonido temático trek" },
		{ "<b>Memo List Sort Order</b><br>By default, the memos are sorted alphabetically", "<b>Sortierung der Notizen</b><br>Standardmäßig werden die Notizen alphabetisch sortiert", "<b>Ordine delle note</b><br>Per impostazione predefinita le note sono in ordine alfabetico", "<b>Orden de las notas</b><br>Por defecto las notas se ordenan alfabéticamente" },
		{ "<b>Widget Background</b><br>Widget background colors include white, clear, black, blue and red:", "<b>Widget-Hintergrund</b><br>Hintergrundfarben des Widgets sind weiß, transparent, schwarz, blau und rot:", "<b>Sfondo del widget</b><br>I colori di sfondo del widget sono bianco, trasparente, nero, blu e rosso:", "<b>Fondo del widget</b><br>Los colores de fondo del widget son blanco, transparente, negro, azul y rojo:" },
		{ "<b>Widget Font Size</b><br>Change the font size of the widget:", "<b>Widget-Schriftgröße</b><br>Ändern Sie die Schriftgröße des Widgets:", "<b>Dimensione carattere del widget</b><br>Cambia la dimensione del carattere del widget:", "<b>Tamaño de letra del widget</b><br>Cambia el tamaño de letra del widget:" },
		{ "<b>Voice-to-Text</b><br>Choose whether it takes the voice engine's best guess, or presents a list to choose from:",
			"<b>Spracheingabe</b><br>Wählen Sie, ob der beste Treffer der Spracherkennung übernommen oder eine Auswahlliste angezeigt wird:",
			"<b>Dettatura vocale</b><br>Scegli se usare la migliore ipotesi del riconoscimento vocale o mostrare un elenco tra cui scegliere:",
			"<b>Voz a texto</b><br>Elige si se usa la mejor opción del reconocimiento de voz o se muestra una lista para elegir:" },
		{ "If you don't like or have voice services, you can hide the voice-to-text mic button:", "Wenn Sie Sprachdienste nicht mögen oder nicht haben, können Sie die Mikrofon-Taste ausblenden:", "Se non ti piacciono o non hai i servizi vocali, puoi nascondere il pulsante del microfono:", "Si no te gustan o no tienes servicios de voz, puedes ocultar el botón del micrófono:" },
		{ "Set an app startup password here:", "Hier ein Start-Passwort für die App festlegen:", "Imposta qui una password di avvio dell'app:", "Establece aquí una contraseña de inicio de la aplicación:" },
		{ "<br><i>note: this does not prevent app widgets from displaying your data</i>&nbsp;", "<br><i>Hinweis: Die Widgets der App zeigen Ihre Daten trotzdem an</i>&nbsp;", "<br><i>nota: i widget dell'app mostrano comunque i tuoi dati</i>&nbsp;", "<br><i>nota: los widgets de la aplicación seguirán mostrando tus datos</i>&nbsp;" },
		{ "<br><i>note2: remember your pw! recovery is to reinstall app</i>&nbsp;", "<br><i>Hinweis 2: Passwort merken! Wiederherstellen geht nur durch Neuinstallation der App</i>&nbsp;", "<br><i>nota 2: ricorda la password! per recuperarla bisogna reinstallare l'app</i>&nbsp;", "<br><i>nota 2: ¡recuerda la contraseña! para recuperarla hay que reinstalar la aplicación</i>&nbsp;" },
		{ "Pick new alert time", "Neue Erinnerungszeit wählen", "Scegli il nuovo tempo di avviso", "Elegir nuevo tiempo de aviso" },
		{ "'Default to no alert' enabled", "'Standardmäßig keine Erinnerung' aktiviert", "'Nessun avviso predefinito' attivo", "'Sin aviso por defecto' activado" },
		{ "'Choose from list' enabled", "'Aus Liste wählen' aktiviert", "'Scegli dall'elenco' attivo", "'Elegir de la lista' activado" },
		{ "'Just use best guess' enabled", "'Besten Treffer nehmen' aktiviert", "'Usa la migliore ipotesi' attivo", "'Usar la mejor opción' activado" },
		{ "'Sort by access time' enabled", "'Nach Zugriffszeit sortieren' aktiviert", "'Ordina per ultimo accesso' attivo", "'Ordenar por último acceso' activado" },
		{ "'Sort alphabetically' enabled", "'Alphabetisch sortieren' aktiviert", "'Ordine alfabetico' attivo", "'Orden alfabético' activado" },
		{ "'Prompt for Priority #' enabled", "'Prioritätsnummer abfragen' aktiviert", "'Chiedi il numero di priorità' attivo", "'Pedir número de prioridad' activado" },
		{ "'Simple Highlight' enabled", "'Einfach hervorheben' aktiviert", "'Evidenziazione semplice' attivo", "'Resaltado simple' activado" },
		{ "'Regular Font' enabled", "'Normale Schrift' aktiviert", "'Carattere normale' attivo", "'Fuente normal' activado" },
		{ "'Themed Font' enabled", "'Themen-Schrift' aktiviert", "'Carattere a tema' attivo", "'Fuente temática' activado" },
		{ "All Themes Enabled (must be at least 1)", "Alle Themen aktiv (mindestens 1 nötig)", "Tutti i temi attivi (ne serve almeno 1)", "Todos los temas activados (debe haber al menos 1)" },
		{ "All Themes Enabled", "Alle Themen aktiv", "Tutti i temi attivi", "Todos los temas activados" },
		{ "Themes enabled: ", "Aktive Themen: ", "Temi attivi: ", "Temas activados: " },
		{ "'No easter eggs' enabled", "'Keine Easter Eggs' aktiviert", "'Nessuna sorpresa' attivo", "'Sin sorpresas' activado" },
		{ "'Picard quotes' enabled", "'Picard-Zitate' aktiviert", "'Citazioni di Picard' attivo", "'Citas de Picard' activado" },
		{ "'Kirk quotes' enabled", "'Kirk-Zitate' aktiviert", "'Citazioni di Kirk' attivo", "'Citas de Kirk' activado" },
		{ "'Picard & Kirk quotes' enabled", "'Picard- & Kirk-Zitate' aktiviert", "'Citazioni di Picard e Kirk' attivo", "'Citas de Picard y Kirk' activado" },
		{ "'As Entered Into List' enabled", "'Wie eingegeben' aktiviert", "'Come inserito' attivo", "'Según se introdujo' activado" },
		{ "'Priority -> Timed -> Alphabetic' enabled", "'Priorität -> Uhrzeit -> Alphabetisch' aktiviert", "'Priorità -> Orario -> Alfabetico' attivo", "'Prioridad -> Hora -> Alfabético' activado" },
		{ "'Uppercase only' enabled", "'Nur Großbuchstaben' aktiviert", "'Solo maiuscole' attivo", "'Solo mayúsculas' activado" },
		{ "'Lower & Upper, start Lower' enabled", "'Klein & Groß, Start klein' aktiviert", "'Minuscole e maiuscole, inizio minuscolo' attivo", "'Minúsculas y mayúsculas, empezar en minúscula' activado" },
		{ "'Lower & Upper, start Upper' enabled", "'Klein & Groß, Start groß' aktiviert", "'Minuscole e maiuscole, inizio maiuscolo' attivo", "'Minúsculas y mayúsculas, empezar en mayúscula' activado" },
		{ "'Lower and Upper, start Upper on 1st letter' enabled", "'Klein und Groß, erster Buchstabe groß' aktiviert", "'Minuscole e maiuscole, prima lettera maiuscola' attivo", "'Minúsculas y mayúsculas, primera letra en mayúscula' activado" },
		{ "'Lowercase only' enabled", "'Nur Kleinbuchstaben' aktiviert", "'Solo minuscole' attivo", "'Solo minúsculas' activado" },
		{ "'Hide voice-to-text button' enabled", "'Mikrofon-Taste ausblenden' aktiviert", "'Nascondi il pulsante del microfono' attivo", "'Ocultar botón de micrófono' activado" },
		{ "'Show voice-to-text button' enabled", "'Mikrofon-Taste anzeigen' aktiviert", "'Mostra il pulsante del microfono' attivo", "'Mostrar botón de micrófono' activado" },
		{ "App startup password is disabled", "Start-Passwort ist ausgeschaltet", "La password di avvio è disattivata", "La contraseña de inicio está desactivada" },
		{ "'Android keyboard only' enabled", "'Nur Android-Tastatur' aktiviert", "'Solo tastiera Android' attivo", "'Solo teclado Android' activado" },
		{ "'Big button keyboard / Android keyboard' enabled", "'Große Tasten / Android-Tastatur' aktiviert", "'Tastiera a tasti grandi / tastiera Android' attivo", "'Teclado de botones grandes / teclado Android' activado" },
	};

	/**
	 * Filled once from translations, keyed by the English text in column 0; a later row with the
	 * same English text would replace an earlier one.
	 */
	private static HashMap<String, String[]> translationMap;

	/**
	 * The text in the language "eng", "ger", "ita" or "spa"; the text itself for English, for
	 * other codes and for text without a translation.
	 */
	public static String localizeString(String lang, String text) {
		// Column 1 is German, 2 Italian and 3 Spanish; English and any other code return before
		// the map is built.
		int column;
		if ("ger".equals(lang)) column = 1;
		else if ("ita".equals(lang)) column = 2;
		else if ("spa".equals(lang)) column = 3;
		else return text;

		if (translationMap == null) {
			HashMap<String, String[]> map = new HashMap<String, String[]>();
			// Each row is stored whole, so the chosen column can be read straight from the map's
			// value.
			for (String[] row : translations) {
				map.put(row[0], row);
			}
			// The field is set only after every row is in, so it never holds a half-filled map.
			translationMap = map;
		}
		// The lookup is an exact match on the whole string, markup and surrounding spaces
		// included: "Today" gives "Heute" for "ger", but "today" finds no row and comes back
		// unchanged.
		String[] row = translationMap.get(text);
		return row == null ? text : row[column];
	}

	// ---------------------------------------------------------------------------
	// dates and text
	// ---------------------------------------------------------------------------

	private static Locale localeFor(String lang) {
		if ("ger".equals(lang)) return Locale.GERMAN;
		if ("ita".equals(lang)) return Locale.ITALIAN;
		// Java's Locale has no constant for Spanish, so one is built from the language code.
		if ("spa".equals(lang)) return new Locale("es");
		return Locale.ENGLISH;
	}

	private static Date parseDate(String ymd) {
		try {
			// Locale.US keeps the digits ASCII whatever the device locale, and a new formatter per
			// call means no formatter state is shared between threads.
			return new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(ymd);
		} catch (Exception e) {
			// Callers check for null: formatLocalized then returns the input and weekdayForDate
			// returns "".
			return null;
		}
	}

	private static String formatDate(Calendar calendar, int dayOffset, boolean withTime) {
		// Calendar.add rolls over month and year ends, and a negative offset counts back, e.g. -1
		// is yesterday.
		calendar.add(Calendar.DATE, dayOffset);
		// Locale.US again fixes ASCII digits, so these stamps compare correctly as text in SQL and
		// in buildAlertText.
		SimpleDateFormat format = new SimpleDateFormat(withTime ? "yyyy-MM-dd HH:mm:ss" : "yyyy-MM-dd", Locale.US);
		// The formatter takes the calendar's time zone, so formatDateInZone prints the wall-clock
		// time of that zone rather than of the device.
		format.setTimeZone(calendar.getTimeZone());
		return format.format(calendar.getTime());
	}

	/**
	 * Today plus dayOffset days as yyyy-MM-dd, or yyyy-MM-dd HH:mm:ss (the current time) with
	 * withTime.
	 */
	public static String formatDate(int dayOffset, boolean withTime) {
		return formatDate(Calendar.getInstance(), dayOffset, withTime);
	}

	public static String formatDateInZone(int dayOffset, boolean withTime, String timeZoneId) {
		// TimeZone.getTimeZone falls back to GMT for an id it does not know, so a bad id gives GMT
		// time instead of an error.
		return formatDate(Calendar.getInstance(TimeZone.getTimeZone(timeZoneId)), dayOffset, withTime);
	}

	private static String formatLocalized(String ymd, String eng, String ger, String other, String lang) {
		Date date = parseDate(ymd);
		// Text that does not parse as yyyy-MM-dd comes back unchanged rather than failing.
		if (date == null) return ymd;
		// Italian and Spanish share the day-before-month pattern; every other code, "eng"
		// included, gets the month-first English pattern.
		String pattern = "ger".equals(lang) ? ger : "ita".equals(lang) || "spa".equals(lang) ? other : eng;
		// The pattern fixes the order and the locale the month abbreviation, so "ger" prints the
		// German short month after "d.".
		return new SimpleDateFormat(pattern, localeFor(lang)).format(date);
	}

	/**
	 * Short day label of a yyyy-MM-dd date, e.g. "Jan 14" or "14. Jan.".
	 */
	public static String localizedDate(String ymd, String lang) {
		return formatLocalized(ymd, "MMM d", "d. MMM", "d MMM", lang);
	}

	/**
	 * Month, day and year of a yyyy-MM-dd date as three words separated by single spaces.
	 */
	public static String localizedDateWithYear(String ymd, boolean unused, String lang) {
		return formatLocalized(ymd, "MMM d yyyy", "d. MMM yyyy", "d MMM yyyy", lang);
	}

	/**
	 * A memo's last-modified stamp (yyyy-MM-dd HH:mm:ss) as its day and, below it, the time.
	 */
	public static String localizedDateTime(String timestamp, String lang) {
		// A null or too short stamp comes back as it is; a plain yyyy-MM-dd stamp passes and gets
		// an empty time.
		if (timestamp == null || timestamp.length() < 10) return timestamp;
		// Characters 11 to 16 of yyyy-MM-dd HH:mm:ss are HH:mm; the seconds are dropped.
		String time = timestamp.length() >= 16 ? timestamp.substring(11, 16) : "";
		// The result is HTML, the day over a small time, meant for an Html.fromHtml view.
		return localizedDate(timestamp.substring(0, 10), lang) + "<br><small>" + time + "</small>";
	}

	/**
	 * Weekday name of a Calendar day of week (1 is Sunday); larger values wrap round the week.
	 */
	public static String weekdayName(int dayOfWeek, String lang) {
		// Folds any value from 1 upward into 1..7, e.g. 8 gives (7 % 7) + 1 = 1, Sunday, and 14
		// gives 13 % 7 + 1 = 7, Saturday; 0 gives index 0, which DateFormatSymbols leaves empty.
		int day = (dayOfWeek - 1) % 7 + 1;
		return new DateFormatSymbols(localeFor(lang)).getWeekdays()[day];
	}

	public static String weekdayForDate(String ymd, String lang) {
		Date date = parseDate(ymd);
		if (date == null) return "";
		// Both the parse and this calendar use the default time zone, so the weekday is that of
		// the given day and is not shifted.
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		return weekdayName(calendar.get(Calendar.DAY_OF_WEEK), lang);
	}

	public static String padTwoDigits(String number) {
		// Only a single character is padded: "7" gives "07", while "" and "123" come back as they
		// are.
		return number.length() == 1 ? "0" + number : number;
	}

	private static String durationText(int minutes) {
		// Splits minutes into whole days, hours and minutes, e.g. 1530 gives 1 day, 90 / 60 = 1
		// hour and 30 minutes, printed as "1 day 1 hr 30 min".
		int days = minutes / 1440;
		int hours = minutes % 1440 / 60;
		int mins = minutes % 60;
		String text = "";
		if (days > 0) text += days + (days == 1 ? " day " : " days ");
		if (hours > 0) text += hours + " hr ";
		// The minutes are printed when nonzero or when nothing else was, so 0 gives "0 min" while
		// 60 gives just "1 hr".
		if (mins > 0 || text.length() == 0) text += mins + " min";
		// trim drops the trailing space left by a "day " or "hr " part, e.g. 1440 gives "1 day".
		return text.trim();
	}

	/**
	 * The widget's alert line for the minutes until the next alert ("0" is due now).
	 */
	public static String formatDuration(String minutes) {
		// Non-numeric input, such as "noalert", is shown as it is.
		if (!isInteger(minutes)) return minutes;
		int value = Integer.parseInt(minutes);
		// Zero or less means the alert is due, e.g. "75" instead gives "Next alert in 1 hr 15
		// min".
		if (value <= 0) return "<b>Alert now!</b>";
		return "Next alert in " + durationText(value);
	}

	/**
	 * Lead time label for minutes ("90" gives "1.5 hours"), and minutes for a label ("1.5 hours"
	 * gives "90"). Anything else comes back unchanged.
	 */
	public static String nextDurationLabel(String value) {
		if (isInteger(value)) {
			int minutes = Integer.parseInt(value);
			// Checked in this order so that whole days win over hours: 45 gives "45 min", 1440 "1
			// day", 2880 "2 days", 120 "2 hours".
			if (minutes < 60) return minutes + " min";
			if (minutes % 1440 == 0) {
				int days = minutes / 1440;
				return days + (days == 1 ? " day" : " days");
			}
			if (minutes % 60 == 0) {
				int hours = minutes / 60;
				return hours + (hours == 1 ? " hour" : " hours");
			}
			// Other values print as fractional hours from a double, e.g. 90 gives "1.5 hours" and
			// 100 gives "1.6666666666666667 hours".
			return (minutes / 60.0) + " hours";
		}
		// The reverse direction needs exactly a number and a unit separated by one space, e.g. "2
		// days".
		String[] parts = value.trim().split(" ");
		if (parts.length == 2) {
			try {
				double number = Double.parseDouble(parts[0]);
				// Matching by prefix accepts singular and plural, "hour" and "hours"; an unknown
				// unit leaves 0 and the text is returned unchanged.
				int unit = parts[1].startsWith("min") ? 1 : parts[1].startsWith("hour") ? 60 : parts[1].startsWith("day") ? 1440 : 0;
				// Rounds back to whole minutes, so "1.5 hours" gives "90" and the long 100-minute
				// label gives "100".
				if (unit > 0) return String.valueOf(Math.round(number * unit));
			} catch (NumberFormatException e) {
			}
		}
		return value;
	}

	/**
	 * Applies the letter-case setting: "1" upper case, "2" first letter lower, "3" every word
	 * capitalised, "4" first letter upper, anything else lower case.
	 */
	public static String changeCase(String text, String caseSetting) {
		// Empty text returns here, before substring(0, 1) could fail on it.
		if (text.length() == 0) return text;
		if (caseSetting.equals("1")) return text.toUpperCase();
		if (caseSetting.equals("2")) return text.substring(0, 1).toLowerCase() + text.substring(1);
		if (caseSetting.equals("3")) {
			StringBuilder words = new StringBuilder();
			boolean start = true;
			// A letter is capitalised only right after a space or at the start, e.g. "buy milk
			// now" gives "Buy Milk Now"; tabs and hyphens do not start a word, and the other
			// letters keep their case.
			for (char c : text.toCharArray()) {
				words.append(start ? Character.toUpperCase(c) : c);
				start = c == ' ';
			}
			return words.toString();
		}
		if (caseSetting.equals("4")) return text.substring(0, 1).toUpperCase() + text.substring(1);
		// Every other setting, including "" and "5", lower-cases the whole text.
		return text.toLowerCase();
	}

	/**
	 * Integer.parseInt accepts a leading sign and rejects null, blanks, decimals and values past
	 * the int range, so "99999999999" gives false.
	 */
	public static boolean isInteger(String text) {
		try {
			Integer.parseInt(text);
			return true;
		} catch (NumberFormatException e) {
			return false;
		}
	}

	// ---------------------------------------------------------------------------
	// database (com_dralenix_startrektodoagenda_db through DatabaseManager)
	// ---------------------------------------------------------------------------

	/**
	 * A column of the one-row settings table; "" when empty or unreadable.
	 */
	public static String getSetting(Context context, String column) {
		// Any failure, such as a missing table or column, gives "" instead of an exception, so
		// callers can compare with equals without a null check.
		try {
			// The column name goes into the statement text, since SQL cannot bind a column name as
			// a parameter.
			String value = querySingleString("select " + column + " from tblsettings;", context);
			return value == null ? "" : value;
		} catch (Exception e) {
			return "";
		}
	}

	public static void updateSetting(Context context, String column, String value) {
		// The update has no where clause, so it changes every row, which fits a table kept at one
		// row.
		write(context, "update tblsettings set " + column + "=?;", new Object[] { value });
	}

	// a write with bound values; a failure leaves the data as it was
	private static void write(Context context, String sql, Object[] args) {
		// A fresh manager per call, closed on every path, so no connection stays open between
		// helpers.
		DatabaseManager dbManager = new DatabaseManager(context);
		try {
			// An error is swallowed, so the caller is not told that the write failed.
			dbManager.helper.getWritableDatabase().execSQL(sql, args);
		} catch (Exception e) {
		}
		dbManager.close();
	}

	/**
	 * Column 0 of the first row of a query: null for SQL NULL, "" with no row. Throws when the
	 * query fails (the table probes rely on it).
	 */
	public static String querySingleString(String sql, Context context) throws Exception {
		DatabaseManager dbManager = new DatabaseManager(context);
		try {
			dbManager.openReadable();
			// Unlike getSetting, this lets a query error reach the caller; the nested finally
			// blocks still close the cursor first and the manager second.
			Cursor cursor = dbManager.query(sql);
			try {
				// No row gives "", and an SQL NULL in the first column gives null from getString.
				return cursor.moveToFirst() ? cursor.getString(0) : "";
			} finally {
				cursor.close();
			}
		} finally {
			dbManager.close();
		}
	}

	/**
	 * Runs a write statement, trying again twice if it fails (e.g. the database is busy).
	 */
	public static void executeWithRetry(String sql, Context context) {
		// Up to three tries; after the third failure the statement is dropped without telling the
		// caller.
		for (int attempt = 0; attempt < 3; attempt++) {
			DatabaseManager dbManager = new DatabaseManager(context);
			try {
				dbManager.openWritable();
				dbManager.execute(sql);
				dbManager.close();
				return;
			} catch (Exception e) {
				dbManager.close();
				// Each failure, the last included, waits 100 ms before the next try, so a
				// statement that keeps failing blocks the calling thread for about 300 ms;
				// SystemClock.sleep ignores interrupts.
				SystemClock.sleep(100);
			}
		}
	}

	private static boolean hasTime(String text) {
		// A task counts as timed when its first four characters parse as an int, e.g. "0830 dental
		// appt".
		return text.length() >= 4 && isInteger(text.substring(0, 4));
	}

	/**
	 * Adds a task. A top task is highlighted (zorder -2), one starting with a time gets -1, others
	 * 0. With applyDefaultAlert, a new timed task without alarm flags gets the default alert
	 * setting. The due date "-1" (the date dialog's "Just Later") is stored as 2100-01-01.
	 */
	public static void insertTask(Context context, boolean top, String text, String dueDate, String note, String alarm1, String alarm2, String alarm3, boolean applyDefaultAlert, boolean typed) {
		// The default alert applies only to a timed task whose three alarm flags are all empty
		// strings; a flag of "0" counts as set and blocks it.
		if (applyDefaultAlert && hasTime(text) && alarm1.length() == 0 && alarm2.length() == 0 && alarm3.length() == 0) {
			String defaultAlert = getSetting(context, "ayaeayetaye778");
			// A stored setting of "1", "2" or "3" switches on the matching flag; any other value
			// leaves the task without an alert.
			if (defaultAlert.equals("1")) alarm1 = "1";
			if (defaultAlert.equals("2")) alarm2 = "1";
			if (defaultAlert.equals("3")) alarm3 = "1";
		}
		// Ascending zorder puts highlighted tasks (-2) before timed ones (-1) before the rest (0),
		// the order buildAlertText uses when the order setting is not "1".
		write(context, "insert into tbldata (zorder, duedate, taskstr, optnote, alarm1, alarm2, alarm3) values (?, ?, ?, ?, ?, ?, ?);",
				new Object[] { top ? -2 : hasTime(text) ? -1 : 0, dueDate.equals("-1") ? "2100-01-01" : dueDate, text, note, alarm1, alarm2, alarm3 });
	}

	public static void deleteTask(Context context, int id) {
		// Removes only the row with this _id; an id with no row changes nothing.
		write(context, "delete from tbldata where _id=?;", new Object[] { id });
	}

	/**
	 * Fills a background's missing crop data: a centred box (percent of the image) with the
	 * aspect ratio of width x height, no push and no shrink. Rows that already have crop data
	 * keep it.
	 */
	public static void storeImageMetadata(String resName, Context context, int location, int width, int height) {
		BitmapFactory.Options bounds = new BitmapFactory.Options();
		// With inJustDecodeBounds the decoder only fills outWidth and outHeight and decodes no
		// pixels.
		bounds.inJustDecodeBounds = true;
		decodeImage(context, resName, bounds);
		int boxWidth = 100;
		int boxHeight = 100;
		// A failed decode leaves non-positive sizes, and a zero target size would divide by zero,
		// so in both cases the box stays the whole image.
		if (bounds.outWidth > 0 && bounds.outHeight > 0 && width > 0 && height > 0) {
			// Compares aspect ratios by cross-multiplying in long, which avoids floating point and
			// int overflow on large images.
			if ((long) bounds.outWidth * height > (long) bounds.outHeight * width) {
				// The image is wider than the target, so the box narrows: a 2000 x 1000 image for
				// 480 x 960 gives 1000 * 480 * 100 / 960 / 2000 = 25 percent width.
				boxWidth = (int) ((long) bounds.outHeight * width * 100 / height / bounds.outWidth);
			} else {
				// The image is taller or equal in ratio, so the box shortens: a 1000 x 2000 image
				// for 480 x 480 gives 1000 * 480 * 100 / 480 / 2000 = 50 percent height.
				boxHeight = (int) ((long) bounds.outWidth * height * 100 / width / bounds.outHeight);
			}
		}
		// Centres the box with integer halving, so for the 25 percent box x1 is 37 and x2 is 62,
		// leaving 37 percent on the left and 38 on the right.
		int x1 = (100 - boxWidth) / 2;
		int y1 = (100 - boxHeight) / 2;
		// Only a row with this resname and at least one crop column still null is updated, so a
		// crop the user set is never overwritten.
		write(context, "update tblimages set x1=?, y1=?, x2=?, y2=?, pushx=0, pushy=0, pushshrink=0 where resname=? and "
				+ "(x1 is null or y1 is null or x2 is null or y2 is null or pushx is null or pushy is null or pushshrink is null);",
				new Object[] { x1, y1, x1 + boxWidth, y1 + boxHeight, resName });
	}

	// ---------------------------------------------------------------------------
	// widget agenda text
	// ---------------------------------------------------------------------------

	private static int settingMinutes(Context context, String column, int defaultMinutes) {
		String value = getSetting(context, column);
		// An empty or non-numeric setting falls back to the default lead time.
		return isInteger(value) ? Integer.parseInt(value) : defaultMinutes;
	}

	// a line may not hold the separators and may not be empty
	private static String widgetLine(String text) {
		// The vertical bar separates fields in buildAlertText's output, so neither it nor a
		// backslash may appear inside a line; both become a slash.
		String line = text.replace('|', '/').replace('\\', '/');
		// A blank line becomes a non-breaking space, so no field of the joined string is empty.
		return line.trim().length() == 0 ? "&nbsp;" : line;
	}

	/**
	 * The agenda for the widgets: "noalert", or "minutes,prefix" for the next alert (minutes until
	 * it is due, 0 is now; the prefix starts the alerting task's line), then pairs of line text
	 * and kind: a "date" line before each day (today first, overdue and undated tasks count as
	 * today, "Just Later" last), and one "task", "taskalert" (timed with an alarm set) or
	 * "taskhigh" (highlighted) line per task. An alert is due at the task's HHMM time minus the
	 * lead time of each alarm flag that is set.
	 */
	public static String buildAlertText(Context context, String lang) throws Exception {
		// Today in the default time zone, in the same yyyy-MM-dd form as the stored due dates, so
		// the two compare as text.
		String today = formatDate(0, false);
		// The three lead times match alarm flags 1 to 3; the defaults 5, 15 and 60 minutes are the
		// same as the activity's default reminder minutes.
		int[] leads = { settingMinutes(context, "rrtrtrt6746", 5), settingMinutes(context, "qqkqkqjj384734", 15), settingMinutes(context, "acabcbacbabcab7", 60) };
		// The setting "1" lists tasks in insertion order (_id); anything else orders by zorder and
		// then text, ignoring case.
		String order = getSetting(context, "domcm3489c34").equals("1") ? "_id" : "zorder, taskstr COLLATE NOCASE";
		// Whole minutes since the epoch, the unit every alert time below is compared in.
		long now = System.currentTimeMillis() / 60000L;

		ArrayList<String> lines = new ArrayList<String>();
		ArrayList<String> kinds = new ArrayList<String>();
		// The Today header is added before any row is read, so it always comes first, even with no
		// tasks.
		lines.add(localizeString(lang, "Today") + "&nbsp;&nbsp;" + localizedDate(today, lang));
		kinds.add("date");

		// Long.MAX_VALUE means no alert found yet; any real gap is smaller.
		long alertMinutes = Long.MAX_VALUE;
		int alertLine = -1;
		String currentDay = today;

		DatabaseManager dbManager = new DatabaseManager(context);
		try {
			SQLiteDatabase db = dbManager.helper.getReadableDatabase();
			// The SQL turns empty and past due dates into today, so overdue and undated tasks sort
			// under today; yyyy-MM-dd strings sort in date order as text, and the stored Just
			// Later day sorts after every real one.
			Cursor cursor = db.rawQuery("select case when length(duedate)=0 or duedate<? then ? else duedate end as day, taskstr, zorder, alarm1, alarm2, alarm3 from tbldata order by day, " + order + ";",
					new String[] { today, today });
			try {
				while (cursor.moveToNext()) {
					String day = cursor.getString(0);
					String text = cursor.getString(1);
					int zorder = cursor.getInt(2);
					String[] alarms = { cursor.getString(3), cursor.getString(4), cursor.getString(5) };

					// Rows arrive sorted by day, so each later day gets exactly one header; today
					// already has its header, so today's tasks add none.
					if (!day.equals(currentDay)) {
						String dateLine;
						// The stored Just Later day shows only its label, tomorrow shows a label
						// and date, and other days show the date and weekday.
						if (day.equals("2100-01-01")) dateLine = localizeString(lang, "Just Later");
						else if (day.equals(formatDate(1, false))) dateLine = localizeString(lang, "Tomorrow") + "&nbsp;&nbsp;" + localizedDate(day, lang);
						else dateLine = localizedDate(day, lang) + "&nbsp;&nbsp;" + weekdayForDate(day, lang);
						lines.add(widgetLine(dateLine));
						kinds.add("date");
						currentDay = day;
					}

					// Only the exact string "1" counts as a set alarm.
					boolean alarmSet = "1".equals(alarms[0]) || "1".equals(alarms[1]) || "1".equals(alarms[2]);
					String kind = "task";
					// A highlighted task shows as taskhigh even when it is timed with an alarm
					// set.
					if (zorder == -2) kind = "taskhigh";
					else if (hasTime(text) && alarmSet) kind = "taskalert";
					lines.add(widgetLine(text));
					kinds.add(kind);

					// the next alert among this task's alarms
					Date date = parseDate(day);
					// Only timed tasks with an alarm on a real, parseable day can produce an
					// alert; Just Later tasks never do.
					if (hasTime(text) && alarmSet && date != null && !day.equals("2100-01-01")) {
						int hhmm = Integer.parseInt(text.substring(0, 4));
						// Rejects times that are not on a clock, e.g. "2460" and "2530"; only 0000
						// to 2359 pass.
						if (hhmm >= 0 && hhmm / 100 < 24 && hhmm % 100 < 60) {
							// The parsed day starts at local midnight, so setting hour and minute
							// gives the task's local start with zero seconds.
							Calendar calendar = Calendar.getInstance();
							calendar.setTime(date);
							calendar.set(Calendar.HOUR_OF_DAY, hhmm / 100);
							calendar.set(Calendar.MINUTE, hhmm % 100);
							long taskMinute = calendar.getTimeInMillis() / 60000L;
							for (int i = 0; i < 3; i++) {
								// Minutes from now until this alarm fires, e.g. a task at 0930
								// with a 15 minute lead, looked at 09:10, gives 9:15 minus 9:10 =
								// 5; the 60 minute lead gives a negative value and is skipped.
								long until = taskMinute - leads[i] - now;
								// Only alarms still ahead count, and the strict less-than keeps
								// the first line found when two alerts fall on the same minute.
								if ("1".equals(alarms[i]) && until >= 0 && until < alertMinutes) {
									alertMinutes = until;
									// The task's line was just added, so its index is the last one
									// in the list.
									alertLine = lines.size() - 1;
								}
							}
						}
					}
				}
			} finally {
				cursor.close();
			}
		} finally {
			dbManager.close();
		}

		StringBuilder agenda = new StringBuilder();
		if (alertLine < 0) {
			agenda.append("noalert");
		} else {
			// The prefix is the alert line up to its first comma, e.g. "0930 dentist, bring card"
			// gives "0930 dentist"; a line without a comma is used whole.
			agenda.append(alertMinutes).append(",").append(lines.get(alertLine).split(",")[0]);
		}
		for (int i = 0; i < lines.size(); i++) {
			// Each entry adds "|line|kind", so after the head the fields alternate text and kind,
			// e.g. "noalert|Today…|date|0830 gym|task".
			agenda.append("|").append(lines.get(i)).append("|").append(kinds.get(i));
		}
		return agenda.toString();
	}

	// ---------------------------------------------------------------------------
	// fonts, images, sounds and files
	// ---------------------------------------------------------------------------

	/**
	 * The app's themed font (asset agendafont.ttf), or the regular font for the setting "1" or
	 * when the asset can't be loaded.
	 */
	public static Typeface loadTypeface(Context context, String fontSetting) {
		// The setting "1" picks the regular font before any asset is touched.
		if ("1".equals(fontSetting)) return Typeface.DEFAULT;
		try {
			// createFromAsset throws when the asset is missing or unreadable, and the catch then
			// falls back to the regular font.
			return Typeface.createFromAsset(context.getAssets(), "agendafont.ttf");
		} catch (Exception e) {
			return Typeface.DEFAULT;
		}
	}

	// a name with a "/" is a file path, anything else a drawable of the app
	private static Bitmap decodeImage(Context context, String nameOrPath, BitmapFactory.Options options) {
		// A slash marks a file path, such as a background copied to the app's files, and anything
		// without one is a drawable name.
		if (nameOrPath.contains("/")) {
			return BitmapFactory.decodeFile(nameOrPath, options);
		}
		// getIdentifier returns 0 when no drawable has that name.
		int id = context.getResources().getIdentifier(packageName + ":drawable/" + nameOrPath, null, null);
		return BitmapFactory.decodeResource(context.getResources(), id, options);
	}

	/**
	 * Decodes a drawable (by name) or an image file (by path), sub-sampled to no less than
	 * reqWidth x reqHeight; mutable when asked.
	 */
	public static Bitmap loadBitmapScaled(int reqWidth, int reqHeight, Context context, String nameOrPath, int location, boolean mutable) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// The first pass reads only the image size, so the sample size can be chosen before any
		// pixels are decoded.
		options.inJustDecodeBounds = true;
		decodeImage(context, nameOrPath, options);
		int sampleSize = 1;
		// Doubles the sample size while a further halving still covers the request in both
		// directions, e.g. a 4000 x 3000 image for 1000 x 700 stops at 4 and decodes 1000 x 750,
		// while for 1080 x 1920 it stays 1 because 1500 < 1920.
		while (options.outWidth / (sampleSize * 2) >= reqWidth && options.outHeight / (sampleSize * 2) >= reqHeight) {
			sampleSize *= 2;
		}
		// New options, so inJustDecodeBounds is false again and the second pass decodes the
		// pixels.
		options = new BitmapFactory.Options();
		options.inSampleSize = sampleSize;
		options.inMutable = mutable;
		return decodeImage(context, nameOrPath, options);
	}

	public static Bitmap loadDrawable(Context context, String name) {
		// Default options decode the image at full size with no sampling.
		return decodeImage(context, name, new BitmapFactory.Options());
	}

	/**
	 * Raw sound resource names; playSound picks from these only on the one in ten draw.
	 */
	private static final String[] picardQuotes = { "quotepicard1", "quotepicard2" };
	private static final String[] kirkQuotes = { "quotekirk1", "quotekirk2" };
	private static final Random random = new Random();

	/**
	 * Plays a raw sound by name at the volume setting ("1" full, "2" half, "3" quarter, else
	 * silent). With the quote setting ("1" Picard, "2" Kirk, "3" both), one time in ten a quote
	 * plays instead.
	 */
	public static void playSound(String volumeSetting, String sound, Context context, String quoteSetting) {
		float volume;
		// "1" is full volume, "2" half and "3" a quarter; any other value returns before anything
		// plays.
		if ("1".equals(volumeSetting)) volume = 1.0f;
		else if ("2".equals(volumeSetting)) volume = 0.5f;
		else if ("3".equals(volumeSetting)) volume = 0.25f;
		else return;

		// A one in ten draw; with a quote setting other than "1" to "3" the original sound plays
		// even when it hits.
		if (random.nextInt(10) == 0) {
			if ("1".equals(quoteSetting)) sound = picardQuotes[random.nextInt(picardQuotes.length)];
			else if ("2".equals(quoteSetting)) sound = kirkQuotes[random.nextInt(kirkQuotes.length)];
			else if ("3".equals(quoteSetting)) sound = random.nextBoolean() ? picardQuotes[random.nextInt(picardQuotes.length)] : kirkQuotes[random.nextInt(kirkQuotes.length)];
		}

		try {
			// The name is resolved at run time, so an unknown name gives id 0 and create returns
			// null.
			int id = context.getResources().getIdentifier(packageName + ":raw/" + sound, null, null);
			MediaPlayer player = MediaPlayer.create(context, id);
			// No player means no sound and no error.
			if (player == null) return;
			player.setVolume(volume, volume);
			player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				public void onCompletion(MediaPlayer mp) {
					// The player is held nowhere else, so it is released when its sound ends.
					mp.release();
				}
			});
			player.start();
		} catch (Exception e) {
		}
	}

	// the folder exclusion list kept beside the app's images on the external storage
	private static File exclusionFile(String folder) {
		// The list lives at excludefolders.txt inside the given folder on the external storage.
		return new File(new File(Environment.getExternalStorageDirectory(), folder), "excludefolders.txt");
	}

	/**
	 * The stored exclusion list of the folder as "|word||word|" (lower case, one entry per word
	 * or phrase); "" when there is none.
	 */
	public static String readExclusionFile(String folder, boolean unused) {
		StringBuilder list = new StringBuilder();
		try {
			BufferedReader reader = new BufferedReader(new FileReader(exclusionFile(folder)));
			try {
				String line;
				// Each non-blank line is trimmed, lower-cased and wrapped in bars, e.g. the lines
				// "Camera" and " DCIM " give "|camera||dcim|".
				while ((line = reader.readLine()) != null) {
					if (line.trim().length() > 0) list.append("|").append(line.trim().toLowerCase()).append("|");
				}
			} finally {
				reader.close();
			}
		} catch (Exception e) {
		}
		return list.toString();
	}

	/**
	 * Stores an exclusion list, given one entry per line or as "|word||word|".
	 */
	public static void writeExclusionFile(String folder, String content) {
		try {
			File file = exclusionFile(folder);
			// Creates the folder first, so the list can be written before any image was stored
			// there.
			file.getParentFile().mkdirs();
			FileWriter writer = new FileWriter(file);
			try {
				// The file is written one entry per line and not lower-cased; readExclusionFile
				// lower-cases when it reads it back.
				writer.write(toEditableList(content, false));
			} finally {
				writer.close();
			}
		} catch (Exception e) {
		}
	}

	/**
	 * A "|word||word|" list (or text) as one entry per line.
	 */
	public static String toEditableList(String list, boolean unused) {
		StringBuilder text = new StringBuilder();
		// Splits on bars and line breaks alike, so "|camera||dcim|" and "camera\ndcim" both give
		// "camera\ndcim"; blank entries are dropped and the result has no trailing line break.
		for (String entry : list.split("[|\\n]")) {
			if (entry.trim().length() > 0) {
				if (text.length() > 0) text.append("\n");
				text.append(entry.trim());
			}
		}
		return text.toString();
	}

	/**
	 * The music screen's mp3 list; music mode is not part of this build.
	 */
	public static void createMp3ListView(Context context, String musicFolder) {
	}

	// ---------------------------------------------------------------------------
	// left over from stripped log calls
	// ---------------------------------------------------------------------------

	public static void ignoreValue(int logLevel) {
	}

	/**
	 * The body is empty, as is runStep's, so calls to either have no effect.
	 */
	public static void logEvent(int logLevel) {
	}

	public static void runStep(int step) {
	}
}
