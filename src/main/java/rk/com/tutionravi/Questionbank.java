/*
 * Holds the ten quiz questions, four choices for each and the correct answers as parallel arrays
 * indexed by 0-based question number. ScoreView uses it to label result rows and Solution uses it
 * to look up an answer from question text. The getters do no bounds checks, so callers must pass
 * indexes from 0 to getLength()-1.
 */
package rk.com.tutionravi;

public class Questionbank {

    /**
     * Each question string includes its number prefix, and Solution matches this full text, so
     * editing a question changes which stored text will find its answer.
     */
    private String[] textQuestion = {

            "1. When was google founded ?",

            "2. How many times you brush in a day ?",

            "3. What was the earlier name of india ?",

            "4. Which is common medicine of fever ?",

            "5. what is use of glucose ?",

            "6. How many percentage of water does body have ?",

            "7. How many teeths does Lion have ?",

            "8. what is the colour of blood in space",

            "9. Why android studio is used ?",

            "10. What is the speed of cheetah ?",

    };

    private String[][] textAnswer = {
            {"2001","2002","2003","2004"},
            {"1","0","2","3"},
            {"bharat","bharatam","desh","bharatvarsa"},
            {"combiflaam","lopox","glycodin","crocin"},
            {"increase sugar","increase insulin","decrease stress","non of above"},
            {"10","20","30","70"},
            {"30","32","40","15"},
            {"red","green","blue","black"},
            {"make iphone application","make nokia app","make android app","play games"},
            {"100","118","250","200"},};

    /**
     * Entry i must be one of the four strings in textAnswer row i.
     */
    private String[] correctanswer = {"2001","0","bharatvarsa","combiflaam","increase sugar","70","40","blue","make android app","118"};

    public int getLength(){

        return textQuestion.length;

    }

    public String getQuestion(int Qno){

        return textQuestion[Qno];
    }


    public String getAnswer(int cano){

        return correctanswer[cano];

    }

    /**
     * cno is 1-based: getchoices(0, 1) reads textAnswer[0][0] and returns "2001".
     */
    public String getchoices(int Qno,int cno){

        return textAnswer[Qno][cno-1];
    }

}
