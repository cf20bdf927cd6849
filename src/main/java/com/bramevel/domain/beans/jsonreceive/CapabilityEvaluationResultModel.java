/*
 * Extends ApiResult with a list of CapabilityEvaluationModel entries. The list is null, not empty,
 * until set, so callers should check it before iterating.
 */
package com.bramevel.domain.beans.jsonreceive;

import java.util.List;

public class CapabilityEvaluationResultModel extends ApiResult {
    private List<CapabilityEvaluationModel> CapabilityEvaluations;

    public List<CapabilityEvaluationModel> getCapabilityEvaluations() {
        return CapabilityEvaluations;
    }

    public void setCapabilityEvaluations(List<CapabilityEvaluationModel> capabilityEvaluations) {
        CapabilityEvaluations = capabilityEvaluations;
    }
}
