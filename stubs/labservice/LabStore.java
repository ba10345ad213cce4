/*
 * Stand-in for the lab's SOAP web service (.asmx), which cannot be had: the data and
 * the operations. The data comes from lab-data.json on the class path; patients, OTPs,
 * appointments and feedback made while it runs are kept in memory only. Every answer is
 * JSON built with Gson from that data.
 */
package labservice;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.format.ResolverStyle;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

import javax.imageio.ImageIO;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;

final class LabStore {

    private static final String DATA_RESOURCE = "/labservice/lab-data.json";
    private static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
    private static final DateTimeFormatter SENT_DATE =
            DateTimeFormatter.ofPattern("d/M/uuuu").withResolverStyle(ResolverStyle.STRICT);
    private static final int IMAGE_SIZE = 64;

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Random random = new SecureRandom();
    private final int pageSize;
    private final String baseUrl;

    private final List<CatalogueItem> tests;
    private final List<CatalogueItem> packages;
    private final List<Map<String, Object>> centres = new ArrayList<>();
    private final List<Map<String, Object>> healthTips = new ArrayList<>();
    private final List<Map<String, Object>> healthOffers = new ArrayList<>();
    private final Map<String, Patient> patients = new LinkedHashMap<>();
    private final List<Appointment> appointments = new ArrayList<>();
    private final List<Report> reports = new ArrayList<>();
    private final Map<String, String> otps = new HashMap<>();
    private final List<Map<String, String>> feedback = new ArrayList<>();

    /** Reads the data file from the class path. baseUrl is "http://127.0.0.1:port". */
    static LabStore load(int pageSize, String baseUrl) throws IOException {
        try (InputStream in = LabStore.class.getResourceAsStream(DATA_RESOURCE)) {
            if (in == null) {
                throw new FileNotFoundException("Class path resource " + DATA_RESOURCE + " not found");
            }
            DataFile data = new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), DataFile.class);
            return new LabStore(data, pageSize, baseUrl);
        }
    }

    private LabStore(DataFile data, int pageSize, String baseUrl) {
        this.pageSize = pageSize;
        this.baseUrl = baseUrl;
        this.tests = data.tests;
        this.packages = data.packages;
        for (CatalogueItem test : tests) {
            test.tests = "";
        }
        for (CatalogueItem pack : packages) {
            for (String name : pack.tests.split(",")) {
                CatalogueItem test = findByName(tests, name.trim());
                if (test == null) {
                    throw new IllegalStateException("Package " + pack.item + " names unknown test " + name);
                }
            }
        }
        for (Centre centre : data.centres) {
            centres.add(row("NAME", centre.name, "Address", centre.address, "Mobile", centre.mobile));
        }
        for (Tip tip : data.healthTips) {
            healthTips.add(row("title", tip.title, "subtitle", tip.subtitle, "icon", placeholderPng(tip.color)));
        }
        for (Offer offer : data.healthOffers) {
            healthOffers.add(row("image", placeholderPng(offer.color)));
        }
        for (Patient patient : data.patients) {
            patients.put(patient.mobile, patient);
            for (Appointment appointment : patient.appointments) {
                appointment.mobile = patient.mobile;
                appointment.lines = new ArrayList<>();
                for (String typeId : appointment.items) {
                    Map<String, Object> line = resolve(typeId);
                    if (line == null) {
                        throw new IllegalStateException("Appointment " + appointment.id + " names unknown typeid " + typeId);
                    }
                    appointment.lines.add(line);
                }
                appointments.add(appointment);
            }
            for (Report report : patient.reports) {
                report.mobile = patient.mobile;
                report.number = reports.size() + 1;
                reports.add(report);
            }
            patient.appointments = null;
            patient.reports = null;
        }
    }

    /** The JSON answer to an operation, or null when the operation is unknown. */
    synchronized String answer(String operation, Map<String, String> params) {
        switch (operation) {
            case "Registration": return registration(params);
            case "Login": return login(params);
            case "ResendOTPRegistation": return resendOtp(params);
            case "verifyotp": return verifyOtp(params);
            case "UpdatePatientInfo": return updatePatientInfo(params);
            case "BookAppoinment": return bookAppointment(params);
            case "appointmentHistory": return appointmentHistory(params);
            case "historyDetails": return historyDetails(params);
            case "GetPatientReport": return patientReports(params);
            case "bindInvestigation": return gson.toJson(page(filter(tests, params.get("Test")), params));
            case "bindpackage": return gson.toJson(page(filter(packages, params.get("Test")), params));
            case "HealthTips": return gson.toJson(page(healthTips, params));
            case "HealthOffer": return gson.toJson(page(healthOffers, params));
            case "Centres": return gson.toJson(page(centres, params));
            case "Feedback": return feedback(params);
            default: return null;
        }
    }

    synchronized String otpFor(String mobile) {
        return otps.get(mobile);
    }

    synchronized List<Map<String, String>> feedback() {
        List<Map<String, String>> copy = new ArrayList<>();
        for (Map<String, String> entry : feedback) {
            copy.add(Collections.unmodifiableMap(new LinkedHashMap<>(entry)));
        }
        return Collections.unmodifiableList(copy);
    }

    /** A small HTML page for report number n (1-based), or null when there is none. */
    synchronized String reportPage(int n) {
        if (n < 1 || n > reports.size()) {
            return null;
        }
        Report report = reports.get(n - 1);
        String ready = "1".equals(report.ready) ? "Ready" : "Not ready yet";
        return "<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\"><title>" + html(report.title)
                + "</title></head>\n<body>\n<h1>" + html(report.title) + "</h1>\n"
                + "<p>Patient: " + html(report.name) + "</p>\n"
                + "<p>Report date: " + html(report.date) + "</p>\n"
                + "<p>Status: " + ready + "</p>\n</body></html>\n";
    }

    // ---- operations ----

    private String registration(Map<String, String> params) {
        String mobile = text(params, "mobileno");
        String name = text(params, "name");
        if (mobile.isEmpty()) {
            return status(false, "Mobile number is required");
        }
        if (patients.containsKey(mobile)) {
            return status(false, "Mobile number already registered");
        }
        if (name.isEmpty()) {
            return status(false, "Name is required");
        }
        Patient patient = new Patient();
        patient.name = name;
        patient.email = text(params, "email");
        patient.mobile = mobile;
        patient.dob = text(params, "dob");
        patient.address = text(params, "address");
        patient.state = text(params, "state");
        patients.put(mobile, patient);
        sendOtp(mobile);
        return status(true, "OTP sent to " + mobile);
    }

    private String login(Map<String, String> params) {
        String mobile = text(params, "mobileno");
        if (!patients.containsKey(mobile)) {
            return status(false, "Mobile number not registered");
        }
        sendOtp(mobile);
        return status(true, "OTP sent to " + mobile);
    }

    private String resendOtp(Map<String, String> params) {
        String mobile = text(params, "mobileno");
        if (!patients.containsKey(mobile)) {
            return status(false, "Mobile number not registered");
        }
        sendOtp(mobile);
        return status(true, "OTP sent again to " + mobile);
    }

    private String verifyOtp(Map<String, String> params) {
        String mobile = text(params, "mobileno");
        String otp = text(params, "otp");
        Patient patient = patients.get(mobile);
        String sent = otps.get(mobile);
        if (patient == null || sent == null || !sent.equals(otp)) {
            return "[]";
        }
        return gson.toJson(List.of(row("NAME", patient.name, "email", patient.email, "Mobile", patient.mobile,
                "dob", patient.dob, "Address", patient.address, "state", patient.state)));
    }

    private String updatePatientInfo(Map<String, String> params) {
        Patient patient = patients.get(text(params, "mobileno"));
        if (patient == null) {
            return status(false, "Mobile number not registered");
        }
        if (params.containsKey("name")) {
            patient.name = text(params, "name");
        }
        if (params.containsKey("email")) {
            patient.email = text(params, "email");
        }
        if (params.containsKey("dob")) {
            patient.dob = text(params, "dob");
        }
        if (params.containsKey("address")) {
            patient.address = text(params, "address");
        }
        if (params.containsKey("state")) {
            patient.state = text(params, "state");
        }
        return status(true, "Profile updated successfully");
    }

    private String bookAppointment(Map<String, String> params) {
        String mobile = text(params, "Mobile");
        String name = text(params, "Name");
        if (mobile.isEmpty()) {
            return status(false, "Mobile number is required");
        }
        if (name.isEmpty()) {
            return status(false, "Name is required");
        }
        Appointment appointment = new Appointment();
        appointment.id = nextAppointmentId();
        appointment.mobile = mobile;
        appointment.name = name;
        appointment.status = "Pending";
        appointment.dtEntry = LocalDateTime.now().truncatedTo(ChronoUnit.SECONDS).format(STAMP);
        appointment.appDate = appointmentDate(text(params, "Date"));
        appointment.lines = new ArrayList<>();
        for (String entry : text(params, "Investigation").split(",")) {
            Map<String, Object> line = resolve(entry.trim());
            if (line != null) {
                appointment.lines.add(line);
            }
        }
        appointments.add(appointment);
        return status(true, "Appointment booked successfully");
    }

    private String appointmentHistory(Map<String, String> params) {
        String mobile = text(params, "mobileno");
        List<Appointment> own = new ArrayList<>();
        for (Appointment appointment : appointments) {
            if (appointment.mobile.equals(mobile)) {
                own.add(appointment);
            }
        }
        own.sort(Comparator.comparing((Appointment a) -> a.dtEntry)
                .thenComparingInt(a -> a.id)
                .reversed());
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Appointment a : own) {
            rows.add(row("id", a.id, "NAME", a.name, "Status", a.status, "dtEntry", a.dtEntry, "App_Date", a.appDate));
        }
        return gson.toJson(page(rows, params));
    }

    private String historyDetails(Map<String, String> params) {
        Integer id = number(params.get("appId"));
        for (Appointment appointment : appointments) {
            if (id != null && appointment.id == id) {
                return gson.toJson(appointment.lines);
            }
        }
        return "[]";
    }

    private String patientReports(Map<String, String> params) {
        String mobile = text(params, "mobileno");
        List<Report> own = new ArrayList<>();
        for (Report report : reports) {
            if (report.mobile.equals(mobile)) {
                own.add(report);
            }
        }
        own.sort(Comparator.comparing((Report r) -> r.date).reversed());
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Report r : own) {
            rows.add(row("ReportDate", r.date, "NAME", r.name, "Report_Ready", r.ready,
                    "Reporturl", baseUrl + "/reports/" + r.number, "ReportTitle", r.title));
        }
        return gson.toJson(page(rows, params));
    }

    private String feedback(Map<String, String> params) {
        String mobile = text(params, "mobileno");
        String rating = text(params, "rating");
        if (mobile.isEmpty()) {
            return status(false, "Mobile number is required");
        }
        if (rating.isEmpty() || isZero(rating)) {
            return status(false, "Please give a rating");
        }
        feedback.add(new LinkedHashMap<>(params));
        return status(true, "Thank you for your feedback");
    }

    // ---- helpers ----

    private void sendOtp(String mobile) {
        String otp = String.format(Locale.ROOT, "%04d", random.nextInt(10_000));
        otps.put(mobile, otp);
        System.out.println("[lab-service] OTP for " + mobile + ": " + otp);
    }

    private int nextAppointmentId() {
        int max = 0;
        for (Appointment appointment : appointments) {
            max = Math.max(max, appointment.id);
        }
        return max + 1;
    }

    /** "dd/MM/yyyy" becomes "yyyy-MM-dd'T'00:00:00"; anything else is kept as sent. */
    private static String appointmentDate(String sent) {
        try {
            return LocalDate.parse(sent, SENT_DATE).atStartOfDay().format(STAMP);
        } catch (DateTimeParseException e) {
            return sent;
        }
    }

    /** A test or package by typeid or (case-insensitive) name, as {"testname","TYPE"}. */
    private Map<String, Object> resolve(String entry) {
        if (entry.isEmpty()) {
            return null;
        }
        for (CatalogueItem test : tests) {
            if (test.typeId.equals(entry)) {
                return row("testname", test.item, "TYPE", "test");
            }
        }
        for (CatalogueItem pack : packages) {
            if (pack.typeId.equals(entry)) {
                return row("testname", pack.item, "TYPE", "package");
            }
        }
        CatalogueItem test = findByName(tests, entry);
        if (test != null) {
            return row("testname", test.item, "TYPE", "test");
        }
        CatalogueItem pack = findByName(packages, entry);
        if (pack != null) {
            return row("testname", pack.item, "TYPE", "package");
        }
        return null;
    }

    private static CatalogueItem findByName(List<CatalogueItem> items, String name) {
        for (CatalogueItem item : items) {
            if (item.item.equalsIgnoreCase(name)) {
                return item;
            }
        }
        return null;
    }

    /** Items whose name contains the text, ignoring case; empty or missing text keeps all. */
    private static List<CatalogueItem> filter(List<CatalogueItem> items, String text) {
        String wanted = text == null ? "" : text.trim().toLowerCase(Locale.ROOT);
        List<CatalogueItem> found = new ArrayList<>();
        for (CatalogueItem item : items) {
            if (item.item.toLowerCase(Locale.ROOT).contains(wanted)) {
                found.add(item);
            }
        }
        return found;
    }

    /** Page PageNo (1-based) of the rows; a page past the end or a bad PageNo is empty. */
    private <T> List<T> page(List<T> rows, Map<String, String> params) {
        Integer pageNo = number(params.get("PageNo"));
        if (pageNo == null || pageNo < 1) {
            return List.of();
        }
        long from = (long) (pageNo - 1) * pageSize;
        if (from >= rows.size()) {
            return List.of();
        }
        return rows.subList((int) from, (int) Math.min(from + pageSize, rows.size()));
    }

    private static Integer number(String text) {
        if (text == null) {
            return null;
        }
        try {
            return Integer.valueOf(text.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static boolean isZero(String text) {
        try {
            return Double.parseDouble(text) == 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    private static String text(Map<String, String> params, String key) {
        String value = params.get(key);
        return value == null ? "" : value.trim();
    }

    private String status(boolean ok, String message) {
        return gson.toJson(row("status", ok, "message", message));
    }

    private static Map<String, Object> row(Object... keysAndValues) {
        Map<String, Object> row = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            row.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return row;
    }

    /** Base64 of a solid-colour square PNG in the given "#RRGGBB" colour. */
    private static String placeholderPng(String color) {
        int rgb = Integer.parseInt(color.substring(1), 16);
        BufferedImage image = new BufferedImage(IMAGE_SIZE, IMAGE_SIZE, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < IMAGE_SIZE; y++) {
            for (int x = 0; x < IMAGE_SIZE; x++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            if (!ImageIO.write(image, "png", out)) {
                throw new IllegalStateException("No PNG writer available");
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return Base64.getEncoder().encodeToString(out.toByteArray());
    }

    private static String html(String text) {
        return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    // ---- the data file's shapes ----

    private static final class DataFile {
        List<CatalogueItem> tests;
        List<CatalogueItem> packages;
        List<Centre> centres;
        List<Tip> healthTips;
        List<Offer> healthOffers;
        List<Patient> patients;
    }

    private static final class CatalogueItem {
        @SerializedName("typeid") String typeId;
        @SerializedName("Item") String item;
        @SerializedName("SubCategory") String subCategory;
        @SerializedName("Rate") double rate;
        @SerializedName("Tests") String tests;
    }

    private static final class Centre {
        @SerializedName("NAME") String name;
        @SerializedName("Address") String address;
        @SerializedName("Mobile") String mobile;
    }

    private static final class Tip {
        String title;
        String subtitle;
        String color;
    }

    private static final class Offer {
        String color;
    }

    private static final class Patient {
        @SerializedName("NAME") String name;
        String email;
        @SerializedName("Mobile") String mobile;
        String dob;
        @SerializedName("Address") String address;
        String state;
        List<Appointment> appointments;
        List<Report> reports;
    }

    private static final class Appointment {
        int id;
        @SerializedName("NAME") String name;
        @SerializedName("Status") String status;
        String dtEntry;
        @SerializedName("App_Date") String appDate;
        /** typeids, as in the data file */
        List<String> items;
        transient String mobile;
        /** resolved entries {"testname","TYPE"} */
        transient List<Map<String, Object>> lines;
    }

    private static final class Report {
        @SerializedName("ReportDate") String date;
        @SerializedName("NAME") String name;
        @SerializedName("ReportTitle") String title;
        @SerializedName("Report_Ready") String ready;
        transient String mobile;
        transient int number;
    }
}
