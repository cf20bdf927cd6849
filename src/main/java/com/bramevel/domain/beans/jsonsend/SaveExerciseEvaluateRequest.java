package com.bramevel.domain.beans.jsonsend;

/**
 * The difficulty a student gives an exercise (StudentExamId); the user comes from BaseSend.
 */
public class SaveExerciseEvaluateRequest extends BaseSend
{

	private int StudentExamId;

	private int DifficultyLevelTypeId;

	public void setStudentExamId(int studentExamId)
	{
		StudentExamId = studentExamId;
	}

	public void setDifficultyLevelTypeId(int difficultyLevelTypeId)
	{
		DifficultyLevelTypeId = difficultyLevelTypeId;
	}

}
