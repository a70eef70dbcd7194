package com.document.viewer.doc.reader.activity;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.Map;

import testing.DeviceTest;

public class MainActivityTest extends DeviceTest {

    @Test
    public void startShowsTheCountsOfTheScannedDocuments() throws Exception {
        put("report.pdf", 3);
        put("Docs/notes.pdf", 2);
        put("letter.docx", 1);

        Map<String, String> rows = categoryRows(startMain());

        assertEquals("", rows.get("All files"));
        assertEquals("2", rows.get("PDF"));
        assertEquals("1", rows.get("Word"));
        assertEquals("0", rows.get("Excel"));
    }
}
