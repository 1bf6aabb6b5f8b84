/*
 * Compiles one named XML section, fetched through TicketDialogLoader, into an ActionChain of
 * steps, with a fresh parser for each parse() call. handleLink takes tags one at a time, with
 * closing tags named "/tag" and isEmpty marking self-closing ones. A string state tracks the
 * nesting: root (null), then screen, then control, where each action tag appends a step. In
 * control, assign and conditional switch to _expr, where term, func, not and operand tags fill an
 * ExpressionEvaluator until a depth count returns to zero. Nested conditionals keep the outer
 * evaluator on a stack, and every structural error is thrown as RuntimeException.
 */
package de.talnolor.ticketing.action;

import de.talnolor.app.AppHost;
import de.talnolor.main.MainHost;
import de.talnolor.main.XmlStreamParser;

import java.util.Hashtable;
import java.util.Stack;

public class TicketScreenParser implements MainHost {
    
    /**
     * Receives the steps in document order and is what parseDocument returns.
     */
    ActionChain config;
    /**
     * Holds the attributes of the latest <assign> or <conditional> opening tag; /assign reads its
     * variable attribute from here after the expression tags have passed.
     */
    Hashtable attributes;
    /**
     * Tracks the nesting context: null at root, "screen", "control", "_expr" while an expression
     * is being filled, or the name of a non-empty action tag whose closing tag must come next.
     */
    String state;
    /**
     * Points at whichever of assignExpr or conditionalExpr the expression tags are currently
     * filling; it is cleared when the expression ends.
     */
    ExpressionEvaluator currentExpr;
    ExpressionEvaluator assignExpr;
    ExpressionEvaluator conditionalExpr;
    /**
     * Holds the enclosing conditional's evaluator while a nested <conditional> is parsed; the
     * outermost push stores null, and /conditional pops it back.
     */
    private Stack conditionalStack = new Stack();
    /**
     * Counts open expression levels: term, not and func each add one, a non-empty operand adds
     * one, and each matching closing tag removes one.
     */
    int exprDepth;
    private AppHost context;
    
    // --------------------------------------------------------------------------
    
    TicketScreenParser( AppHost ctx ) {
        this.context = ctx;
        state = null;
        config = new ActionChain(ctx);
    }

    // --------------------------------------------------------------------------
    
    public static ActionChain parse( AppHost ctx, String section_name ) {
        return new TicketScreenParser(ctx).parseDocument(section_name);
    }
    
    // --------------------------------------------------------------------------
    
    ActionChain parseDocument( String section_name ) {
        XmlStreamParser parser = new XmlStreamParser(this);
        TicketDialogLoader loader = new TicketDialogLoader(context);
                
        // Raw bytes of the requested section; parsing starts from state null, so the section must
        // open with <screen>.
        byte[] data = loader.getSection(section_name);
        try {
            // RuntimeExceptions raised during parsing propagate unchanged, so a malformed section
            // yields no chain at all.
            parser.parseBytes(data);
        } catch( RuntimeException re ) {
            throw re;
        }
        return config;
    }
    
    // --------------------------------------------------------------------------
    
    public int operationCode( String name ) {
        // Maps an operator or function name to the code the ExpressionEvaluator receives; for
        // example "lesseq" gives 9 and "and" gives 5. Names are case-sensitive, an unknown name
        // throws RuntimeException, and a null name throws NullPointerException at the first equals
        // call.
        if( name.equals("plus") ) {
            return 1;
        } else if( name.equals("minus") ) {
            return 2;
        } else if( name.equals("multiply") ) {
            return 3;
        } else if( name.equals("divide") ) {
            return 4;
        } else if( name.equals("equal") ) {
            return 7;
        } else if( name.equals("less") ) {
            return 8;
        } else if( name.equals("lesseq") ) {
            return 9;
        } else if( name.equals("later") ) {
            return 10;
        } else if( name.equals("and") ) {
            return 5;
        } else if( name.equals("or") ) {
            return 6;
        } else if( name.equals("contains") ) {
            return 11;
        } else if( name.equals("bitcheck") ) {
            return 12;
        } else if( name.equals("strcut") ) {
            return 13;
        } else if( name.equals("strtail") ) {
            return 14;
        } else if( name.equals("strlen") ) {
            return 21;
        } else if( name.equals("trim") ) {
            return 22;
        } else if( name.equals("lowcase") ) {
            return 23;
        } else if( name.equals("convdate") ) {
            return 24;
        }
        throw new RuntimeException("Parse error: operand/operation"+name+" not allowed");
    }

    // --------------------------------------------------------------------------
    
    @Override
    public boolean handleLink( String name, Hashtable atts, boolean isEmpty, String posData ) {
        // Only a non-empty <screen> is accepted at root; after </screen> resets state to null, any
        // further tag must again be a <screen>.
        if( state == null ) {
            // root context - expecting <screen>
            if( ! name.equals("screen") || isEmpty )
                throw new RuntimeException("Parse error: <screen> with content expected");
            state = name;  // into screen content

        } else if( state.equals("screen") ) {
            // root context, within <screen>
            if( name.equals("control") ) {
                // <control> must have content; inside <screen>, tags other than <control> and
                // </screen> are skipped without changing state.
                if( isEmpty )
                    throw new RuntimeException("Parse error: <control> needs content");
                state = name;  // into control flow
            } else if( name.equals("/screen") ) {
                // Returning to null here is what lets finish() accept the document.
                state = null;
            }
        } else if( state.equals("control") ) {
            if( name.equals("/control") ) {
                state = "screen";
            }
            // control flow, processing actions

            // --- VARIABLE MODIFICATION -----------------------------------
            else if( name.equals("assign") ) {
                if( isEmpty )
                    throw new RuntimeException("Parse error: <assign> needs content");
                // Each <assign> gets a new evaluator and a depth of zero; the expression tags that
                // follow fill it until the depth falls back to zero.
                state = "_expr";  // parsing an expression
                exprDepth = 0;
                // Saved so that the closing </assign> can still read the variable name after the
                // expression tags have passed.
                attributes = atts;
                assignExpr = new ExpressionEvaluator(context);
                currentExpr = assignExpr; // set instance for filling
                
            } else if( name.equals("conditional") ) {
                if( isEmpty )
                    throw new RuntimeException("Parse error: <conditional> needs content");
                state = "_expr";  // parsing an expression
                exprDepth = 0;
                attributes = atts;
                // Pushes the current evaluator before replacing it, so a <conditional> nested
                // inside another one restores the outer evaluator at its own closing tag.
                conditionalStack.push(conditionalExpr);
                conditionalExpr = new ExpressionEvaluator(context);
                currentExpr = conditionalExpr; // set instance for filling
                
            } else if( name.equals("pick") ) {
                // Only the number of attributes is checked; the five named ones are read below and
                // are null when absent. The step is added at the opening tag, and a non-empty
                // <pick> must be followed directly by </pick>.
                if( atts.size()<5 )
                    throw new RuntimeException("Parse error: <pick> needs 5 attributes");
                if( ! isEmpty )
                    state = "pick";  // waiting for </pick>
                String varname = (String)atts.get("variable");
                String flop = (String)atts.get("iterate");
                String index = (String)atts.get("search");
                String cval = (String)atts.get("refattr");
                String result = (String)atts.get("result");
                PickAction act = new PickAction(varname,flop,index,cval,result);
                config.addStep(act);

            // --- DATA / SERVICE ACCESS -----------------------------------
            } else if( name.equals("serverrequest") ) {
                // The tag needs content and non-null posData; its step is added here, and
                // </serverrequest> must be the next tag.
                if( isEmpty || posData == null )
                    throw new RuntimeException("Parse error: bad usage of <serverrequest> ");
                state = "serverrequest";  // waiting for </serverrequest>
                String url = (String)atts.get("urlextension");
                String username = (String)atts.get("username");
                String password = (String)atts.get("password");
                String abortable_comm = (String)atts.get("abortable");
                // The request is abortable unless the attribute is exactly "0" or "false"; absent,
                // "1" or "no" all give true.
                boolean abortable_comm2 = (abortable_comm != null && (abortable_comm.equals("0") || abortable_comm.equals("false"))) ? false : true;
                String requestformat = (String)atts.get("format");
                // A missing format becomes "soap", which TicketServerRequest handles in its
                // default branch with SOAP headers.
                if ( requestformat == null ) requestformat = "soap";
                String ticket_template = (String)atts.get("tickettpl");
                ParameterizedTicketRequest act = new ParameterizedTicketRequest(posData,username,password,url,abortable_comm2,requestformat,ticket_template);
                config.addStep(act);
            } else if( name.equals("asyncrequest") ) {
                if( isEmpty || posData == null )
                    throw new RuntimeException("Parse error: bad usage of <asyncrequest> ");
                state = "asyncrequest";  // waiting for </asyncrequest>
                String url = (String)atts.get("url");
                String logging = (String)atts.get("logging");
                ServerCallAction act = new ServerCallAction(posData,url,logging);
                config.addStep(act);

            // --- SCREEN MOVEMENT -----------------------------------------
            } else if( name.equals("return") ) {
                // Screen-movement tags all append their ScreenAction at the opening tag; a
                // non-empty tag only changes state so that its own closing tag must come next.
                if( ! isEmpty )
                    state = "return";  // waiting for </return>
                ScreenAction act = new ScreenAction(7);
                config.addStep(act);
                
            } else if( name.equals("nextscreen") ) {
                // At least one attribute is required, but screenid itself is not checked and may
                // be null.
                if( atts.size()<1 )
                    throw new RuntimeException("Parse error: <nextscreen> needs attribute");
                if( ! isEmpty )
                    state = "nextscreen";  // waiting for </nextscreen>
                String screen = (String)atts.get("screenid");
                ScreenAction act = new ScreenAction(3,screen);
                config.addStep(act);
                
            } else if( name.equals("subscreen") ) {
                if( atts.size()<1 )
                    throw new RuntimeException("Parse error: <subscreen> needs attribute");
                if( ! isEmpty )
                    state = "subscreen";  // waiting for </subscreen>
                String screen = (String)atts.get("screenid");
                ScreenAction act = new ScreenAction(8,screen);
                config.addStep(act);
                
            } else if( name.equals("exit") ) {
                if( ! isEmpty )
                    state = "exit";  // waiting for </exit>
                ScreenAction act = new ScreenAction(1);
                config.addStep(act);

            } else if( name.equals("showticket") ) {
                if( atts.size()<1 )
                    throw new RuntimeException("Parse error: <showticket> needs attribute");
                if( ! isEmpty )
                    state = "showticket";  // waiting for </showticket>
                String ticket = (String)atts.get("ticketid");
                ScreenAction act = new ScreenAction(4,ticket);
                config.addStep(act);
            } else if( name.equals("ticketlist") ) {
                if( ! isEmpty )
                    state = "ticketlist";  // waiting for </ticketlist>
                ScreenAction act = new ScreenAction(5);
                config.addStep(act);
            } else if( name.equals("favorites") ) {
                if( ! isEmpty )
                    state = "favorites";  // waiting for </favorites>
                ScreenAction act = new ScreenAction(6);
                config.addStep(act);
            } else if( name.equals("stackdump") ) {
                if( ! isEmpty )
                    state = "stackdump";  // waiting for </stackdump>
                CommitAction act = new CommitAction();
                config.addStep(act);

            // --- END OF ACTIONS ------------------------------------------
            } else if( name.equals("/assign") ) {
                // Reached after the expression has closed at depth zero; the evaluator filled
                // since <assign> must not report isEmpty(), and the step binds it to the saved
                // variable attribute.
                if( assignExpr.isEmpty() )
                    throw new RuntimeException("Parse error: <assign> needs expression");
                String varname = (String)attributes.get("variable");
                AssignAction act = new AssignAction(varname,assignExpr);
                config.addStep(act);
                assignExpr = null;
            } else if( name.equals("/conditional") ) {
                if( conditionalExpr.isEmpty() )
                    throw new RuntimeException("Parse error: <conditional> needs expression");
                String screen = (String)attributes.get("screenid");
                // The conditional step is built from the condition and the step that
                // config.popStep() returns.
                ConditionalAction act = new ConditionalAction(conditionalExpr,config.popStep());
                config.addStep(act);
                // Restores the enclosing conditional's evaluator, or null at the outermost level.
                conditionalExpr = (ExpressionEvaluator)conditionalStack.pop();
            } else if( ! isEmpty ){
                // Unknown non-empty tags set state to their own name and are closed by the generic
                // "/"+state check at the end; unknown self-closing tags are ignored.
                state = name;  // expecting ending tag
            }
        } else if( state.equals("_expr") ) {
            if( name.equals("term") ) {
                if( atts.size()<1 )
                    throw new RuntimeException("Parse error: <term> needs attribute");
                // A term's operator code goes into the evaluator before any of its operands, so
                // the evaluator receives codes and values in document order.
                ++exprDepth;
                String sops = (String)atts.get("operator");
                // The size check only counts attributes, so a term with no operator attribute
                // passes null here, and operationCode then fails.
                int code = operationCode(sops);
                currentExpr.addOperator(code);
            } else if( name.equals("not") ) {
                ++exprDepth;
                currentExpr.addOperator(20);
            } else if( name.equals("func") ) {
                if( atts.size()<1 )
                    throw new RuntimeException("Parse error: <func> needs attribute");
                ++exprDepth;
                String sops = (String)atts.get("operation");
                int code = operationCode(sops);
                currentExpr.addOperator(code);
            } else if( name.equals("operand") ) {
                if( atts.size()<1 )
                    throw new RuntimeException("Parse error: <operand> needs attribute");
                // A self-closing operand gets no </operand> to close it, so only a non-empty
                // operand opens a level.
                if( ! isEmpty )
                    ++exprDepth;
                String value = (String)atts.get("value");
                currentExpr.addOperand(value);
            } else if( name.equals("/term") ) {
                --exprDepth;
            } else if( name.equals("/not") ) {
                --exprDepth;
            } else if( name.equals("/func") ) {
                --exprDepth;
            } else if( name.equals("/operand") ) {
                --exprDepth;
            } else {
                throw new RuntimeException("Parse error: illegal use of <"+name+"> within expression");
            }
            // This check runs after every expression tag. For <term operator="plus"><operand
            // value="a"/><operand value="1"/></term>, the depth goes 1, 1, 1, 0, and the parser
            // returns to control at </term>; a lone self-closing operand ends the expression at
            // once.
            if( exprDepth == 0 ) {
                state = "control";  // completed expression
                currentExpr = null;
            }
        } else if( state.equals("pick") ) {
            // These waiting states accept only the matching closing tag, so action tags cannot
            // contain child elements.
            if( ! name.equals("/pick") )
                throw new RuntimeException("Parse error: </pick> expected");
            state = "control";
        } else if( state.equals("serverrequest") ) {
            if( ! name.equals("/serverrequest") )
                throw new RuntimeException("Parse error: </serverrequest> expected");
            state = "control";
        } else if( state.equals("asyncrequest") ) {
            if( ! name.equals("/asyncrequest") )
                throw new RuntimeException("Parse error: </asyncrequest> expected");
            state = "control";
        } else if( state.equals("nextscreen") ) {
            if( ! name.equals("/nextscreen") )
                throw new RuntimeException("Parse error: </nextscreen> expected");
            state = "control";
        } else if( state.equals("exit") ) {
            if( ! name.equals("/exit") )
                throw new RuntimeException("Parse error: </exit> expected");
            state = "control";
        } else if( state.equals("showticket") ) {
            if( ! name.equals("/showticket") )
                throw new RuntimeException("Parse error: </showticket> expected");
            state = "control";
        } else if( state.equals("ticketlist") ) {
            if( ! name.equals("/ticketlist") )
                throw new RuntimeException("Parse error: </ticketlist> expected");
            state = "control";
        } else if( state.equals("favorites") ) {
            if( ! name.equals("/favorites") )
                throw new RuntimeException("Parse error: </favorites> expected");
            state = "control";
        } else if( state.equals("subscreen") ) {
            if( ! name.equals("/subscreen") )
                throw new RuntimeException("Parse error: </subscreen> expected");
            state = "control";
        } else if( state.equals("return") ) {
            if( ! name.equals("/return") )
                throw new RuntimeException("Parse error: </return> expected");
            state = "control";
        } else if( name.equals("/"+state) ) {
            state = "control";
        } else {
            throw new RuntimeException("Parse error: illegal use of <"+name+"> or <"+state+">");
        }
        return false;
    }
    
    // --------------------------------------------------------------------------
    
    @Override
    public void finish() {
        // Any state other than null means a <screen> was left open, for example when </control> or
        // </screen> is missing.
        if( state != null )
            throw new RuntimeException("Parse error: context level mismatch");
    }
    
    // --------------------------------------------------------------------------

    @Override
    public void refreshView() {
    }    
}
