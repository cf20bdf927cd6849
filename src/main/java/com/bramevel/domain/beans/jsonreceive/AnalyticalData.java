/*
 * Groups two lists of DoubleData, KnowledgeData and SectionData. Both fields are public and null
 * until assigned, so readers should check for null before iterating.
 */
package com.bramevel.domain.beans.jsonreceive;

import java.util.List;

public class AnalyticalData {

    public List<DoubleData> KnowledgeData;
    public List<DoubleData> SectionData;

    public List<DoubleData> getKnowledgeData() {
        return KnowledgeData;
    }

    public List<DoubleData> getSectionData() {
        return SectionData;
    }

    public void setKnowledgeData(List<DoubleData> knowledgeData) {
        KnowledgeData = knowledgeData;
    }

    public void setSectionData(List<DoubleData> sectionData) {
        SectionData = sectionData;
    }
}
